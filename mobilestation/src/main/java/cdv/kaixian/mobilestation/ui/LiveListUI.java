package cdv.kaixian.mobilestation.ui;

/**
 * 从首页打开的页面，标题取自"name"参数
 */
public class LiveListUI extends AbsActionUI {
}
