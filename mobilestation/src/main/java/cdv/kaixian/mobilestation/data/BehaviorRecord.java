/*
 * Serializable so an opened item's Id and title can travel in an Intent.
 */
package cdv.kaixian.mobilestation.data;

import java.io.Serializable;

/**
 * 用户打开的内容
 */
public class BehaviorRecord implements Serializable {

    public String Id;
    public String title;
}
