/*
 * Stored as JSON by Preference; uid is the value the mall calls take.
 */
package cdv.kaixian.mobilestation.data;

/**
 * 登录的会员
 */
public class User {

    public String uid;
    public String username;
    public String nickname;
    public String head_picture;

    public String getUid() {
        return uid;
    }
}
