/*
 * Drives the app's home screen: a menu grid, an image carousel, a rotating news line, two activity
 * banners and a timed flash-sale panel with an hour/minute/second countdown. Content comes from
 * asynchronous Retrofit calls (loadbutton, loadRolling for positions 2, 3 and 4, and getPanicBuy),
 * made at start and on pull-to-refresh; getPanicBuy also runs on every resume and when a countdown
 * ends. Their callbacks fill the shared lists roll_pic, roll_news and roll_activity and the sale
 * fields, which the click handlers read later. Timer ticks and sale results reach the views
 * through handler messages 1 and 2. Each countdown ends by calling getPanicBuy, so the sale panel
 * keeps cycling between its states.
 */
package cdv.kaixian.mobilestation.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cdv.kaixian.mobilestation.MyApplication;
import cdv.kaixian.mobilestation.R;
import cdv.kaixian.mobilestation.adapter.MenuButton_GirdAdpter;
import cdv.kaixian.mobilestation.api.Abs;
import cdv.kaixian.mobilestation.api.AbsObject;
import cdv.kaixian.mobilestation.api.Api;
import cdv.kaixian.mobilestation.api.GbApi;
import cdv.kaixian.mobilestation.data.BehaviorRecord;
import cdv.kaixian.mobilestation.data.MenuButton;
import cdv.kaixian.mobilestation.data.ProductDetailModel;
import cdv.kaixian.mobilestation.data.Rolling;
import cdv.kaixian.mobilestation.view.CustomMarqueeTextView;
import cdv.kaixian.mobilestation.view.NoScrollGridView;
import cdv.kaixian.mobilestation.view.RoundedImageView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 主页面
 * 
 */	
public class MainUI extends AbsActionUI implements BaseSliderView.OnSliderClickListener,View.OnClickListener{
     @Bind(R.id.min) TextView tv_min;   //分钟
	 @Bind(R.id.main_page_gridview) NoScrollGridView main_page_gridview;
	 @Bind(R.id.main_slider) SliderLayout mDemoSlider; //图片轮换布局
	 @Bind(R.id.tv_qinggou) TextView tv_qinggou;  //抢购状态
	 @Bind(R.id.miao) TextView tv_miao;   //秒
	 @Bind(R.id.action_user) RoundedImageView action_user;
	 @Bind(R.id.iv_1) ImageView iv_goods; //限时抢购图片
	 
	 @Bind(R.id.ll_tuijian) LinearLayout ll_tuijian;  //活动布局
	 
	 
	 @Bind(R.id.iv_2) ImageView iv_activity1;
	 @Bind(R.id.pull_refresh_scrollview) PullToRefreshScrollView pull_refresh_scrollview;
	 @Bind(R.id.tv_news) CustomMarqueeTextView tv_news;  //滚动新闻
	 private MenuButton_GirdAdpter mButton_GirdAdpter;
	 /**
	  * Hold the last tapped grid item's values; the grid click listener overwrites all four before
	  * choosing a screen.
	  */
	 private String button_name,button_type,id,catid;
	 @Bind(R.id.ll_rollnews) LinearLayout ll_rollnews;
	 
	 /**
	  * Index into roll_news of the headline shown now. The handler advances it and the news click
	  * reads it, so both act on the same item.
	  */
	 private int number = 0;
	 private ArrayList<MenuButton> buttonlist; //button集合
		/**
		 * loadRolling's callback replaces these lists outright rather than appending to them. The
		 * initial empty lists send clicks made before any data arrives into the "no content"
		 * branches.
		 */
		private List<Rolling> roll_pic = new ArrayList<Rolling>(); //轮换
		private List<Rolling> roll_news = new ArrayList<Rolling>();  //滚动新闻
		private List<Rolling> roll_activity = new ArrayList<Rolling>();  //活动
	@Bind(R.id.rl_1) LinearLayout ll_qinggou;  //限时抢购
	@Bind(R.id.tv_goodsname) TextView tv_goodsname;
	@Bind(R.id.hour) TextView tv_hour;
	@Bind(R.id.iv_3) ImageView iv_activity2;
	/**
	 * Sale times in milliseconds, converted in getPanicBuy from the seconds the server sends.
	 */
	private Long starttime;
	private Long endtime;
	private Long now_time;
	private int is_on_sale;
	private ProductDetailModel goodsDetail;
	/**
	 * Sale phase from the server: 1 and 3 count down to the start, and 2 counts down to the end.
	 * Any other value gives a zero-length countdown and leaves the status text unchanged.
	 */
	private int tag;
	@Bind(R.id.tv_gundong) TextView tv_gundong;
	@Bind(R.id.ll_time) LinearLayout ll_time;
	/**
	 * The one active sale countdown; qinggou_time replaces it and onDestroy cancels it.
	 */
	private CountDownTimer cdtimer;
	
		
		/**
		 * Created on the main thread with the no-argument constructor, so it handles messages on
		 * the main looper. This lets MyTask, which runs on the timer thread, change views only by
		 * sending messages here.
		 */
		final Handler handler = new Handler(){      //使用handler
			public void handleMessage(Message msg){
				switch (msg.what) {
				// Sent by MyTask every ten seconds; steps to the next headline and wraps around.
				// With three headlines the index goes 0, 1, 2, then back to 0, because size 3
				// equals 2 + 1.
				case 1:
					if (roll_news.size() == number + 1) { // 到最后一条时回到第一条
						number = 0;
					} else {
						number++;
					}
					tv_news.setText(roll_news.get(number).getName()); // 索引变到哪里，对应的文字就变到哪里

					break;   
				// Sent by getPanicBuy with the remaining milliseconds; sets the label for the
				// current tag, then restarts the countdown from that value.
				case 2:
					if (tag == 1) {
						tv_qinggou.setText("距离开始");
					} else if (tag == 2) {
						tv_qinggou.setText("正在抢购");
					} else if (tag == 3) {
						tv_qinggou.setText("距离开始");
					}
					
					// msg.obj must be a Long, and getPanicBuy always sends one. The time row may
					// have been hidden by an ended sale or the empty state.
					ll_time.setVisibility(View.VISIBLE);
					qinggou_time((Long) msg.obj);
					
					break;   

				}
				super.handleMessage(msg);
				}
		};
		private MyTask mtask;
		private Timer timer;
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_main);
			// Binding must follow setContentView, because the binder looks the views up in the
			// inflated layout; everything below uses the bound fields.
			ButterKnife.bind(this);
			
			setActionViewVisibility(View.GONE);
			// Loads the signed-in user's avatar from the image host, with the default head as
			// placeholder. onResume repeats this and also resets the avatar when the user is
			// signed out.
			if (isSign()) {
				Picasso.with(MainUI.this)
						.load("http://images.example:8090" + getUser().head_picture)
						.placeholder(R.drawable.userhead).into(action_user);
			}
			
			// Sets up pull-to-refresh and starts the first loads of all four content areas.
			initView();
			
			// Reads the tapped MenuButton and opens a screen chosen by its type string; a type
			// that matches no branch does nothing.
			main_page_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
						button_type = ((MenuButton) parent.getAdapter().getItem(position)).type;
						// Qualified with MainUI.this because the listener's own id parameter would
						// otherwise shadow the field.
						MainUI.this.id = ((MenuButton) parent.getAdapter().getItem(position)).id;
						button_name = ((MenuButton) parent.getAdapter().getItem(position)).name;
						catid = ((MenuButton) parent.getAdapter().getItem(position)).catid;
			 			
			 			if (button_type.equals("program")) {
			 				Intent intent = new Intent(MainUI.this,HomeActivity.class);
			 				intent.putExtra("name", button_name);
			 				intent.putExtra("id", MainUI.this.id);
			 				startActivity(intent);
						} else if(button_type.equals("live")) {
							Intent intent = new Intent(MainUI.this,LiveListUI.class);
							intent.putExtra("type", button_type);
							intent.putExtra("name", button_name);
			 				startActivity(intent);
						} 	else if(button_type.equals("news")) {
		 					Intent intent = new Intent(MainUI.this,ShiXunActivity.class);
		 					intent.putExtra("name", button_name);
			 				startActivity(intent);
						} else if(button_type.equals("life")) {
							Intent intent = new Intent(MainUI.this,LiveListUI.class);
							intent.putExtra("type", button_type);
							intent.putExtra("name", button_name);
							intent.putExtra("catid", catid);
			 				startActivity(intent);
						}    else if(button_type.equals("cqsale")) {
		 					Intent intent = new Intent(MainUI.this,StoreMainActivty.class);
		 					intent.putExtra("name", button_name);
		 					intent.putExtra("id", "1");
			 				startActivity(intent);
						}     else if(button_type.equals("kjhsale")) {
		 					Intent intent = new Intent(MainUI.this,StoreMainActivty.class);
		 					intent.putExtra("name", button_name);
		 					intent.putExtra("id", "2");
			 				startActivity(intent);
						}   else if(button_type.equals("about")) {
		 					String LoadUrl ="http://content.example:8089/home/about";
		 					Intent intent=new Intent(MainUI.this,WebActivity.class);
		 					intent.putExtra("key:load_url",LoadUrl);
		 					intent.putExtra("key:cntent_name",button_name);
			 				startActivity(intent);
						}   else if (button_type.equals("more")) {
							Intent intent = new Intent(MainUI.this,MoreUI.class);
		 					intent.putExtra("name", button_name);
		 					startActivity(intent);
						}
				}
			});
			
		tv_news.setOnClickListener(this);
			
		action_user.setOnClickListener(this);
		
		 ll_qinggou.setOnClickListener(this);
		 iv_activity1.setOnClickListener(this);
		 iv_activity2.setOnClickListener(this);
		 
		 // Writes "false" under First_Start_App_Key on every creation; commit writes to storage
		 // synchronously before returning.
		 SharedPreferences sp = getSharedPreferences("Preference_Setting",MODE_PRIVATE);
		 SharedPreferences.Editor e = sp.edit();
			e.putString("First_Start_App_Key", "false");
			e.commit();
		}
		
		private void initView() {
			
			// Takes the proxy for the start end only, matching the PULL_FROM_START mode set below,
			// so these labels apply to a pull-down.
			ILoadingLayout startLabels = pull_refresh_scrollview.getLoadingLayoutProxy(true, false);
			startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
			startLabels.setRefreshingLabel("正在载入...");// 刷新时
			startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
			
			pull_refresh_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			pull_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
			
					
					// Stamps the refresh header with the current date and time, then reloads the
					// same content as the first load. getPanicBuy's callbacks end the refresh
					// animation through onRefreshComplete.
					String label = DateUtils.formatDateTime(MainUI.this,
							System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					
					// Update the LastUpdatedLabel
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
					loadbutton(26);
					loadRolling(2, 26);
					loadRolling(3, 26);
					loadRolling(4, 26);
					getPanicBuy();
				}
			});
			
			// Client type 26 is passed to every content call here and on refresh.
			loadbutton(26);
			loadbutton(26);
			loadRolling(2, 26);
			loadRolling(3, 26);
			loadRolling(4, 26);
			getPanicBuy();
			
		}

		/**
		 * Shows a countdown of s milliseconds that ticks once per second. When it finishes it
		 * fetches the sale again, so the next phase starts its own countdown.
		 */
		public void qinggou_time(Long s) {
		
			// 倒计时。
			if (cdtimer != null) {
				// Cancelling first means only one countdown writes to the time labels, even when
				// two sale replies arrive in a row.
				cdtimer.cancel();
			}
			cdtimer = new CountDownTimer(s, 1000) {

				// Splits the remaining time into two-digit fields. For 3,725,000 ms, or 3725 s:
				// hours 3725/3600 = 1 shows "01", minutes (3725 % 3600)/60 = 2 shows "02", and
				// seconds 125 % 60 = 5 shows "05". Hours above 99 show more than two digits.
				public void onTick(long millisUntilFinished) {
					long h = (millisUntilFinished / 1000) / 3600;
					if (h < 10) {
						tv_hour.setText("0" + h);
					} else {
						tv_hour.setText(h + "");
					}
					long min = (millisUntilFinished / 1000 % 3600) / 60;
					if (min < 10) {
						tv_min.setText("0" + min);
					} else {
						tv_min.setText(min + "");
					}
					long s = (millisUntilFinished / 1000 % 3600) % 60;
					if (s < 10) {
						tv_miao.setText("0" +s);
					} else {
						tv_miao.setText(s + "");
					}
				}

				// Tags 1 and 3 switch the label to selling now; tag 2 marks the sale over and
				// hides the time row. Each then calls getPanicBuy, whose reply sets the next tag
				// and countdown.
				public void onFinish() {

					if (tag == 1) {
						tv_qinggou.setText("正在抢购");
						getPanicBuy();
					} else if (tag == 2) {
						tv_qinggou.setText("抢购结束");
						ll_time.setVisibility(View.GONE);
						getPanicBuy();
					} else if (tag == 3) {
						tv_qinggou.setText("正在抢购");
						getPanicBuy();
					}

				}

			}.start();
			
		}


		/**
		 * 初始化 九宫格大按钮
		 */	
		public void loadbutton(int client) {
			// Replaces the grid adapter only when the call succeeds with at least one button. An
			// empty reply keeps the previous grid, and a failure is ignored.
			Api.get().postMenu(client, new retrofit.Callback<Abs<MenuButton>>() {
				
				@Override
				public void success(Abs<MenuButton> result, Response arg1) {
			
					if (result.isSuccess() && result.data.size()>0) {
						buttonlist = (ArrayList<MenuButton>) result.data;
						mButton_GirdAdpter = new MenuButton_GirdAdpter(MainUI.this, buttonlist);
						main_page_gridview.setAdapter(mButton_GirdAdpter);
					}
				
				}
				
				@Override
				public void failure(RetrofitError arg0) {
					
				}
			});
		}
		
		@Override
		public void onSliderClick(BaseSliderView slider) {
			
			// Reads back the extras loadRolling stored on each slide. Concatenating with "" turns
			// a missing value into the text "null" instead of a null reference.
			String id = "" + slider.getBundle().get("id");
			String type = "" + slider.getBundle().get("type");
			String title = "" + slider.getBundle().get("title");
			String url = "" + slider.getBundle().get("url");
			String relationid = "" + slider.getBundle().get("relationid");
			// The record carries the slide's id and title to the web screen under the key
			// "behaviorRrcord"; the product branch does not send it.
			BehaviorRecord behaviorRecord = new BehaviorRecord();
			behaviorRecord.Id = id;
			behaviorRecord.title = title;
			// url opens the link as given; url_prm requires sign-in and appends the user id to the
			// link; product opens the product detail page by relationid. Any other type does
			// nothing.
			if (type.equals("url")) {
				
				String LoadUrl =url;
				Intent intent=new Intent(this,WebActivity.class);
				intent.putExtra("key:load_url",LoadUrl);
				intent.putExtra("key:cntent_name",title);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("behaviorRrcord", behaviorRecord);
				intent.putExtras(mBundle);
				startActivity(intent);
			}
			else if (type.equals("url_prm")) {

				if (!isSign()) {
					makeToast("请登录");
					Intent intent = new Intent(MainUI.this, MemberLoginActivity.class);
					startActivity(intent);
				} else {
					String LoadUrl =url + getUserId();
					Intent intent=new Intent(this,WebActivity.class);
					intent.putExtra("key:load_url",LoadUrl);
					intent.putExtra("key:cntent_name",title);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("behaviorRrcord", behaviorRecord);
					intent.putExtras(mBundle);
					startActivity(intent);
				}
			} else if (type.equals("product")) {
				Intent intent = new Intent(MainUI.this, ProductDetailedUI.class);
				intent.putExtra("productId", relationid);
				startActivity(intent);
			}
			
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// The avatar opens the member screen when signed in and the login screen otherwise.
			case R.id.action_user:
				if (!isSign()) {
					Intent intent = new Intent(MainUI.this, MemberLoginActivity.class);
					startActivity(intent);
				} else {
					startActivity(new Intent(MainUI.this, MineUI.class));
				}
				break;
			case R.id.tv_news:
				//抛出滚动新闻
				if (roll_news.size()>0) {
					BehaviorRecord behaviorRecord = new BehaviorRecord();
					behaviorRecord.Id = roll_news.get(number).getId();
					behaviorRecord.title = roll_news.get(number).getName();
				if (roll_news.get(number).getType().equals("url")) {
					String LoadUrl =roll_news.get(number).getUrl();
					Intent intent=new Intent(this,WebActivity.class);
					intent.putExtra("key:load_url",LoadUrl);
					intent.putExtra("key:cntent_name",roll_news.get(number).getName());
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("behaviorRrcord", behaviorRecord);
					intent.putExtras(mBundle);
					startActivity(intent);
				}
				else if (roll_news.get(number).getType().equals("url_prm")) {

					if (!isSign()) {
						makeToast("请登录");
						Intent intent = new Intent(MainUI.this, MemberLoginActivity.class);
						startActivity(intent);
					} else {
						String LoadUrl =roll_news.get(number).getUrl() + getUserId();
						Intent intent=new Intent(this,WebActivity.class);
						intent.putExtra("key:load_url",LoadUrl);
						intent.putExtra("key:cntent_name",roll_news.get(number).getName());
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("behaviorRrcord", behaviorRecord);
						intent.putExtras(mBundle);
						startActivity(intent);
					}
				} else if (roll_news.get(number).getType().equals("product")) {
					Intent intent = new Intent(MainUI.this, ProductDetailedUI.class);
					intent.putExtra("productId", roll_news.get(number).getRelationid());
					startActivity(intent);
				
				}
				
				break;
				} else {
					makeToast("暂无内容,敬请期待!");
				}
				break;
		
			// Opens the sale product only when the last getPanicBuy reply set is_on_sale to 1;
			// goodsDetail comes from that same reply.
			case R.id.rl_1:
				if (is_on_sale == 1) {
					Intent intent = new Intent(MainUI.this, ProductDetailedUI.class);
					intent.putExtra("productId", goodsDetail.contentid);
					startActivity(intent);
				} else {
					makeToast("未开售，敬请期待！");
				}
				break;
				
				
			// The first banner uses roll_activity item 0 and needs at least one item; the second
			// banner at iv_3 uses item 1 and needs two.
			case R.id.iv_2:
				
				
				if (roll_activity.size()>0) {
					BehaviorRecord behaviorRecord = new BehaviorRecord();
					behaviorRecord.Id = roll_activity.get(0).getId();
					behaviorRecord.title = roll_activity.get(0).getName();
				if (roll_activity.get(0).getType().equals("url")) {
					String LoadUrl =roll_activity.get(0).getUrl();
					Intent intent=new Intent(this,WebActivity.class);
					intent.putExtra("key:load_url",LoadUrl);
					intent.putExtra("key:cntent_name",roll_activity.get(0).getName());
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("behaviorRrcord", behaviorRecord);
					intent.putExtras(mBundle);
					startActivity(intent);
				}
				else if (roll_activity.get(0).getType().equals("url_prm")) {

					if (!isSign()) {
						makeToast("请登录");
						Intent intent = new Intent(MainUI.this, MemberLoginActivity.class);
						startActivity(intent);
					} else {
						String LoadUrl =roll_activity.get(0).getUrl() + getUserId();
						Intent intent=new Intent(this,WebActivity.class);
						intent.putExtra("key:load_url",LoadUrl);
						intent.putExtra("key:cntent_name",roll_activity.get(0).getName());
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("behaviorRrcord", behaviorRecord);
						intent.putExtras(mBundle);
						startActivity(intent);
					}
				} else if (roll_activity.get(0).getType().equals("product")) {
					Intent intent = new Intent(MainUI.this, ProductDetailedUI.class);
					intent.putExtra("productId", roll_activity.get(0).getRelationid());
					startActivity(intent);
				}
				
				break;
				} else {
					makeToast("暂无内容，敬请期待!");
				}
				break;
			case R.id.iv_3:
				if (roll_activity.size() >1) {
					BehaviorRecord behaviorRecord = new BehaviorRecord();
					behaviorRecord.Id = roll_activity.get(1).getId();
					behaviorRecord.title = roll_activity.get(1).getName();
					
				if (roll_activity.get(1).getType().equals("url")) {
					String LoadUrl =roll_activity.get(1).getUrl();
					Intent intent=new Intent(this,WebActivity.class);
					intent.putExtra("key:load_url",LoadUrl);
					intent.putExtra("key:cntent_name",roll_activity.get(1).getName());
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("behaviorRrcord", behaviorRecord);
					intent.putExtras(mBundle);
					startActivity(intent);
				}
				else if (roll_activity.get(1).getType().equals("url_prm")) {

					if (!isSign()) {
						makeToast("请登录");
						Intent intent = new Intent(MainUI.this, MemberLoginActivity.class);
						startActivity(intent);
					} else {
						String LoadUrl =roll_activity.get(1).getUrl() + getUserId();
						Intent intent=new Intent(this,WebActivity.class);
						intent.putExtra("key:load_url",LoadUrl);
						intent.putExtra("key:cntent_name",roll_activity.get(1).getName());
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("behaviorRrcord", behaviorRecord);
						intent.putExtras(mBundle);
						startActivity(intent);
					}
				} else if (roll_activity.get(1).getType().equals("product")) {
					Intent intent = new Intent(MainUI.this, ProductDetailedUI.class);
					intent.putExtra("productId", roll_activity.get(1).getRelationid());
					startActivity(intent);
				}
				
				} else {
					makeToast("暂无内容，敬请期待!");
				}
				break;
			}
		}
		
		/**
		 * Fetches one content area by position: 2 fills the carousel, 3 the news line, and
		 * anything else (4 here) the two activity banners. Any non-empty success first shows the
		 * news and recommendation rows; empty or failed replies change nothing.
		 */
		public void loadRolling(int postion,int clientType) {
			Api.get().postRolling(postion, clientType, new retrofit.Callback<Abs<Rolling>>() {

				@Override
				public void failure(RetrofitError arg0) {
					
				}

				@Override
				public void success(Abs<Rolling> result, Response arg1) {
					
					if (result.isSuccess() && result.data.size()>0) {
						ll_rollnews.setVisibility(View.VISIBLE);
						ll_rollnews.setFocusable(true);
						ll_tuijian.setVisibility(View.VISIBLE);
						if (postion == 2) {
							// Clears the old slides so a refresh replaces the carousel instead of
							// adding to it.
							mDemoSlider.removeAllSliders();
							roll_pic = result.data;
							
							for (int i = 0; i < roll_pic.size(); i++) {
								TextSliderView textSliderView = new TextSliderView(MainUI.this);
								
								textSliderView
										.description(roll_pic.get(i).getName())
										.image("http://content.example:8089" + roll_pic.get(i).getThumb())
										.setScaleType(BaseSliderView.ScaleType.Fit)
										.setOnSliderClickListener(MainUI.this);
								
								// Each slide carries its item's fields in a Bundle, so
								// onSliderClick can route the tap without looking the item up in
								// roll_pic.
								textSliderView.bundle(new Bundle());
								textSliderView.getBundle().putString("id", roll_pic.get(i).getId());
								textSliderView.getBundle().putString("type", roll_pic.get(i).getType());
								textSliderView.getBundle().putString("title", roll_pic.get(i).getName());
								textSliderView.getBundle().putString("thumb", roll_pic.get(i).getThumb());
								textSliderView.getBundle().putString("url", roll_pic.get(i).getUrl());
								textSliderView.getBundle().putString("relationid", roll_pic.get(i).getRelationid());
							
								mDemoSlider.addSlider(textSliderView);
							}
			
							mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
							mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
							mDemoSlider.setCustomAnimation(new DescriptionAnimation());
							// Slides change every 4000 ms, and the description text animates on
							// each change.
							mDemoSlider.setDuration(4000);

						} else if ( postion == 3) {
							// Cancelling the old task and its timer stops its ticks before a new
							// one starts, so only one task advances the index at a time, and the
							// index starts again for the new list.
							if (timer != null && mtask != null) {
								mtask.cancel();
								timer.cancel();
							}
							number = 0;
							
							String s = "";
							roll_news = result.data;
							if (roll_news != null && roll_news.size()>0) {
								for (Rolling list : result.data) {
									// Shows all headlines joined together until the first tick
									// replaces them with a single headline.
									s = s + list.name +"\b\b\b\b\b\b\b";
								}
								tv_news.setText(s);
								timer = new Timer(true);
								mtask = new MyTask();
								// A daemon timer, so it does not keep the process alive. The first
								// tick comes after 1 s and then every 10 s, each one sending
								// message 1.
								timer.schedule(mtask,1000, 10000);
							}
							
						} else {
							
							roll_activity = result.data;
							// Two or more items put the first two thumbs in both banners; one item
							// fills the first banner and puts the default image in the second; no
							// items show the default in both.
							if (roll_activity.size() >1) {
								MyApplication.mbitmapUtils.display(iv_activity1, "http://content.example:8089" + roll_activity.get(0).getThumb());
								MyApplication.mbitmapUtils.display(iv_activity2, "http://content.example:8089" + roll_activity.get(1).getThumb());
							} else if (roll_activity.size() ==1) {
								MyApplication.mbitmapUtils.display(iv_activity1, "http://content.example:8089" + roll_activity.get(0).getThumb());
								iv_activity2.setImageResource(R.drawable.defaultactivity);
							} else {
								iv_activity1.setImageResource(R.drawable.defaultactivity);
								iv_activity2.setImageResource(R.drawable.defaultactivity);
								
							}
							
						     
						}
						
					}
				}
				
			});
		}
	
		/**
		 * Runs on the timer's thread, so it only sends message 1 and leaves the view change to the
		 * handler.
		 */
		class MyTask extends TimerTask {

			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}

		}


		
		@Override
		protected void onResume() {
			super.onResume();
			if (isSign()) {
				Picasso.with(MainUI.this)
						.load("http://images.example:8090" + getUser().head_picture)
						.placeholder(R.drawable.userhead).into(action_user);
			} else {
				action_user.setImageResource(R.drawable.userhead);
			}
			// Fetches the flash sale again each time the screen returns, so the countdown restarts
			// from the server's current time rather than from the time left when the screen was
			// paused.
			getPanicBuy();
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Stops the news timer and the sale countdown so neither keeps firing into the views
			// of a destroyed screen.
			if (timer != null) {
				timer.cancel();
			}
			if (cdtimer != null) {
				cdtimer.cancel();
			}
		}

		@Override
	 	protected void onPause() {
	 		super.onPause();
	 	}
		
		/**
		 * 双击返回键退出提示框
		 */
		boolean flag = false;

		/**
		 * flag stays true for 1500 ms after a first back press. A second press within that window
		 * goes to the superclass; the first press only shows the toast and returns false without
		 * calling it.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && !flag) {
				flag = true;
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						flag = false;
					}
				}, 1500);

				return false;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}

		
		/**
		 * Fetches the current flash-sale item and hands its remaining time to the handler. Every
		 * reply, success or failure, ends a pull-to-refresh in progress.
		 */
		public void getPanicBuy() {
			
			GbApi.getGbApi().getPanicBuy(new retrofit.Callback<AbsObject<ProductDetailModel>>() {

				@Override
				public void success(AbsObject<ProductDetailModel> result, Response arg1) {
					// Status "1" with any code other than "029" is a live item; status "1" with
					// "029" is the no-product state below. Any other status changes no views.
					if (result.status.equals("1") && !result.code.equals("029")) {
						goodsDetail = result.data;
						// The image view's tag holds the thumb path last shown, so the image and
						// name reload only on the first reply or when the thumb changes.
						if (iv_goods.getTag() == null) {
							iv_goods.setTag(goodsDetail.goods_thumb);
							MyApplication.mbitmapUtils.display(iv_goods, "http://images.example:8090" + goodsDetail.goods_thumb);
							tv_goodsname.setText(goodsDetail.goods_name);
						} else if (!iv_goods.getTag().equals(goodsDetail.goods_thumb)) {
							iv_goods.setTag(goodsDetail.goods_thumb);
							MyApplication.mbitmapUtils.display(iv_goods, "http://images.example:8090" + goodsDetail.goods_thumb);
							tv_goodsname.setText(goodsDetail.goods_name);
						}
						
						// Server times are in seconds. For example, begin 1000 and now 940 with
						// tag 1 give s = 1,000,000 − 940,000 = 60,000 ms, a one-minute countdown
						// to the start.
						starttime = goodsDetail.begin_sale_time*1000L;
						endtime = goodsDetail.end_sale_time*1000L;
						now_time = goodsDetail.now_time*1000L;
						is_on_sale = goodsDetail.is_on_sale;
						tag = goodsDetail.tag;
						Long s = 0L;
						if (tag == 1) {
							s = starttime - now_time;
						} else if (tag == 2) {
							s = endtime - now_time;
						} else if (tag == 3) {
							s = starttime - now_time;
						} 
						
						// Message 2 carries s as a boxed Long, which the handler casts back before
						// restarting the countdown.
						Message message = new Message();
						message.what = 2;
						message.obj = s;
						handler.sendMessage(message);
						
					} else if (result.status.equals("1") && result.code.equals("029")) {
						tv_goodsname.setText("暂无商品");
						MyApplication.mbitmapUtils.display(iv_goods, "http://images.example:8090" + result.url);
						ll_time.setVisibility(View.GONE);
						tv_qinggou.setText("敬请期待");
					}
					
					pull_refresh_scrollview.onRefreshComplete();
				}
				
				@Override
				public void failure(RetrofitError arg0) {
					// Shows the Retrofit error's text in a toast.
					makeToast("错误" + arg0);
					pull_refresh_scrollview.onRefreshComplete();
				}
				});
			
		}
		

		
		
}
