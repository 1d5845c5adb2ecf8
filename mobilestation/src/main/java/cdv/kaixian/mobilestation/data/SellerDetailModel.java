/*
 * Only the nested Media carries data; the outer class has no fields.
 */
package cdv.kaixian.mobilestation.data;

/**
 * 商家的图片、视频
 */
public class SellerDetailModel {

    public static class Media {
        /**
         * 1 图片
         */
        public String MEDIA_TYPE;
        public String IMG_URL;
    }
}
