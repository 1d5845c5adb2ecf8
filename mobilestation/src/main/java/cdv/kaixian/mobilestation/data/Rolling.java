/*
 * Rolling item read through getters and filled by field name from postRolling; name is public as
 * well.
 */
package cdv.kaixian.mobilestation.data;

/**
 * 轮换内容：图片、新闻、活动
 */
public class Rolling {

    private String id;
    public String name;
    private String thumb;
    private String type;
    private String url;
    /**
     * Kept as sent; nothing here interprets it.
     */
    private String relationid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getRelationid() {
        return relationid;
    }
}
