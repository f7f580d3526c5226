/*
 * Integer and string constants for impression logging, with no logic of their own. The integers
 * form three families that reuse the same numbers: list types, underlying impression types and
 * cache-policy flags. So 1 is IMP_LIST_TYPE_GROUP, IMP_TYPE_GROUP and POLICY_GROUP at once, and a
 * value only has meaning together with the family it came from. The families' declarations are
 * interleaved and unsorted, so finding a free value means scanning the whole class.
 */
package com.ss.android.action.impression;

/**
 * 曝光的常量区
 *  IMP_TYPE_XX是底层的曝光类型
 *  IMP_LIST_TYPE_是列表的标识类型,在需要打曝光的列表中使用时,要唯一
 *  POLICY_是缓存策略的标识,用来做分区表缓存用
 */
public class ImpressionHelperConstants {

	/**
	 * A string key name rather than a numeric type, so it belongs to none of the three int
	 * families, and only its text has to be unique.
	 */
	public static final String IMPRESSION_U11_RECOMMEND_USER_KEY_NAME = "u11_recommend_user";

	/**
	 * The list-type values in this class are all distinct and cover 1 to 20, 22, 23, 25 to 27, 29
	 * to 36, 38, 42 and 45; the free numbers include 21, 24, 28, 37 and 39 to 41.
	 */
	public static final int IMP_LIST_TYPE_GROUP = 1;
	public static final int IMP_LIST_TYPE_CONCERN_LIST = 13; // 关注列表
	public static final int IMP_LIST_TYPE_POST_LIST = 14; // 动态列表
	public static final int IMP_LIST_TYPE_ARTICLE_DETAIL = 4; // 浏览详情页
	public static final int IMP_LIST_TYPE_MESSAGE_NOTIFICATION = 26;
	public static final int IMP_LIST_TYPE_COMMENT = 2;

	//IMP TYPE,位于底层,做独立运算
	public static final int IMP_TYPE_GROUP = 1;

	public static final int IMP_TYPE_COMMENT = 20;
	public static final int IMP_TYPE_UPDATE = 21;
	public static final int IMP_TYPE_XIGUA_CELL = 81;
	public static final int IMP_TYPE_XIGUA_LIVE = 28;

	//底层type
	public static final int IMP_TYPE_ANSWER_ITEM = 39;
	public static final int IMP_TYPE_CONCERN_ITEM = 38;//关注item的曝光

	// 缓存策略的标志
	public static final int POLICY_GROUP = 1;
	/**
	 * Every POLICY value is a distinct power of two (1, 2, 4, 8, 16, 32, 64), so several policies
	 * fit in one int with bitwise OR and each can be tested with AND. The next value that keeps
	 * this property is 128.
	 */
	public static final int POLICY_COMMENT = 4;
	public static final int POLICY_FORUM_LIST = 64;
	public static final String IMPRESSOIN_ADD_FRIEND_RECOMMEND = "recommend_add_follow"; //添加好友推荐


	public static final int IMP_LIST_TYPE_HUOSHAN_VIDEO_TAB = 25; //火山视频列表页
	public static final int IMP_LIST_TYPE_FORUM_LIST = 5; // 论坛列表
	public static final int IMP_LIST_TYPE_TOPIC_FORUM = 6; // 话题详情
	public static final int IMP_LIST_TYPE_TOPIC_POST_COMMENT = 7; // 话题详情评论
	public static final int IMP_LIST_TYPE_RELATED_VIDEO = 8; // 文章详情相关视频
	public static final int IMP_LIST_TYPE_RELATED_READ = 9; // 广告视频页的“相关阅读”item(s)
	public static final int IMP_LIST_TYPE_RELATED_ARTICLE_GALLERY = 10; // 文章详情图片组页面的"相关阅读"条目
	public static final int IMP_LIST_TYPE_RELATED_ARTICLE_VIDEO = 11; // 来源于文章详情的视频相关阅读
	public static final int IMP_LIST_TYPE_RELATED_GALLERY = 12; // 图片组详情页相关视频/图片组
	public static final int IMP_LIST_TYPE_NICE_ANSWER = 15; // 问答精选回答
	public static final int IMP_LIST_TYPE_NORMAL_ANSWER = 16; // 问答普通回答
	public static final int IMP_LIST_TYPE_LATEST_ANSWER = 42; // 问答动态页普通回答
	public static final int IMP_LIST_TYPE_RELATED_QUESTION_ANSWER = 17; // 广告视频页相关的回答
	public static final int IMP_LIST_TYPE_POST_DETAIL = 18; // 问答
	public static final int IMP_LIST_TYPE_RECOMMEND_USER = 19; // 问答
	public static final int IMP_LIST_TYPE_COMMENT_DETAIL = 27; // 评论详情页
	/**
	 * Its 38 equals IMP_TYPE_CONCERN_ITEM, but the two belong to different families, so the
	 * numbers do not collide.
	 */
	public static final int IMP_LIST_FOLLOW_CHANNEL_COMMENT = 38; // 频道评论item
	public static final int IMP_LIST_HOT_TOPIC = 31;  // 话题TAG
	public static final int IMP_LIST_TYPE_SEARCH_BAR = 32; //搜索框
	public static final int IMP_LIST_TYPE_HOT_SEARCH = 33; //热门搜索
	public static final int IMP_LIST_TYPE_SEARCH_HINT = 34; //搜索联想
    public static final int IMP_LIST_HOT_LIST_TAG = 35;  // 热点TAG

    public static final int IMP_LIST_TYPE_ARTICLE_DETAIL_FOLLOW_RECOMMEND = 22;  // 详情页推荐
    public static final int IMP_LIST_TYPE_VIDEO_DETAIL_FOLLOW_RECOMMEND = 23;  // 小视频详情页推荐
    /**
     * Still holds list value 20, so a new list type must not reuse that value, even though the
     * deprecation warns callers off this constant.
     */
    @Deprecated
    public static final int IMP_LIST_TYPE_HUOSHAN_VIDEO = 20; //火山小视频线上列表页标识
    public static final int IMP_LIST_TYPE_STORY = 30;  //UGC故事

	public static final int IMP_LIST_ADD_FRIEND_RECOMMEND_USER = 36;  // 添加好友推荐

	public static final int IMP_LIST_TYPE_STOYR_RECOMMEND_USER = 29;

	public static final int IMP_LIST_TYPE_PROFILE_FEED = 45;
    /**
     * UGC故事提底层type
     */
    public static final int IMP_TYPE_UGC_STORY = 82;

    public static final int IMP_TYPE_UGC_STORY_V3 = 83; //UGC视频故事，feed底层类型
    public static final int IMP_TYPE_HOT_TOPIC = 84; //话题热点
    public static final int IMP_TYPE_IMPORTANT_NEWS_TOP = 85; //头条新闻
    public static final int IMP_TYPE_IMPORTANT_NEWS = 86; //重要新闻
    public static final int IMP_TYPE_FEED_LEAD_CATEGORY_CELL = 87; //引流feed
    public static final int IMP_TYPE_HORIZONTAL_CONCERNED = 88; //横滑关注item
    public static final int IMP_TYPE_UGC_MIX_STORY = 89; //UGC混合故事
    public static final int IMP_TYPE_HOT_SEARCH = 90; //热搜item
    /**
     * Has the same value, 90, as IMP_TYPE_HOT_SEARCH, so code that receives only the number cannot
     * tell which of the two constants produced it.
     */
    public static final int IMP_TYPE_HOT_LIST_AGGRE = 90;
    public static final int IMP_TYPE_SEARCH_QUERY = 92; //热搜query查询
    public static final int IMP_TYPE_HOT_SEARCH_ITEM = 91; //热搜热板item
    public static final int IMP_TYPE_REDPACK_RECOMMEND_ITEM = 72; //推荐的详情图底层type
    public static final int IMP_TYPE_COMMENT_REPOST = 71; //评论转发类型
    public static final int IMP_TYPE_NOVEL_ITEM = 46; //小说item
    public static final int IMP_TYPE_MESSAGE_NOTIFICATION_ITEM = 65; //三期消息中心底层TYPE
    public static final int IMP_TYPE_INNERLINK_ITEM = 73; //内链
    public static final int IMP_TYPE_TOPIC = 74; //UGC话题

	//============= POLICY ==============
	public static final int POLICY_ARTICLE_DETAIL = 32; //详情页Impression模块名

	//新增加曝光模块的id需要在这里值类型不能重复
	public static final int POLICY_UPDATE = 8;
	public static final int POLICY_SUBJECT = 2;
	public static final int POLICY_UPDATE_PROFILE = 16; // 个人动态
    /**
     * Pairs by name with list type IMP_LIST_TYPE_ARTICLE_DETAIL_FOLLOW_RECOMMEND (22): one screen
     * gets a different number in each family.
     */
    public static final int IMP_TYPE_ARTICLE_DETAIL_FOLLOW_RECOMMEND = 53;

	public static final int IMP_TYPE_VIDEO_DETAIL_FOLLOW_RECOMMEND = 54;  // 小视频详情页推荐
	public static final int IMP_LIST_TYPE_UPDATE = 3;
    public static final int IMP_TYPE_HUOSHAN_VIDEO = 55; //火山小视频底层类型
    public static final int IMP_TYPE_HUOSHAN_VIDEO_CARD = 56; //火山小视频底层类型
    public static final int IMP_TYPE_UGCVIDEO_PIC_GUIDE_FLOW = 58; //feed中猜你喜欢转化图
    public static final int IMP_TYPE_UGCVIDEO_RECOMMEND_USER = 59; // UGC视频的猜你喜欢推荐用户item
	public static final int IMP_TYPE_UGCVIDEO_VIDEO = 57; //ugc视频底层类型
	/**
	 * The article detail screen has a value in each family: list type 4, impression type 31 and
	 * policy 32. 31 and 32 are adjacent only by chance, since they come from separate numbering
	 * schemes.
	 */
	public static final int IMP_TYPE_ARTICLE_DETAIL = 31;  //详情页Impression底层类型
	public static final int IMP_TYPE_U11_RECOMMEND_USER = 50;  //U11推荐好友item
	public static final int IMP_TYPE_U11_RECOMMEND_USER_CARD = 51;  //U11推荐好友Card
	public static final int IMP_TYPE_U11_ITEM = 49;  //U11
	public static final int IMP_TYPE_VOLCANO_OPERATION = 52;  //火山引流
	public static final int IMP_TYPE_CHAT_LIVE = 48;
	public static final int IMP_TYPE_VOLCANO_LIVE = 45;
	public static final int IMP_TYPE_TIKTOK_STORY_CELL = 66;
	public static final int IMP_TYPE_TIKTOK_ACTIVITY = 76; //抖音活动
    public static final int IMP_TYPE_TIKTOK_ACTIVITY_BANNER = 77; //抖音活动Banner
    public static final int IMP_TYPE_FANTAACY = 78; //幻想

    public static final int IMP_TYPE_ADD_FRIEND_USER = 93;  //添加好友推荐
    public static final int IMP_TYPE_SIX_GRID_RECOMMEND_USER = 75;  //feed 6宫推荐

	public static final int IMP_TYPE_RELATED_VIDEO = 36;  // 相关视频
	public static final int IMP_TYPE_TOPIC_AD_MOMO = 35;	// MOMO广告带视频的话题item
	public static final int IMP_TYPE_TOPIC_POST_COMMENT = 34;	// 话题下的评论item
	public static final int IMP_TYPE_TOPIC_FORUM = 33;			// 话题item
	public static final int IMP_TYPE_FORUM_LIST = 32;

	//============= IMP TYPE 的区分类型 ==============
	public static final int IMP_TYPE_AD = 2;
	/**
	 * These distinguishing types use the same IMP_TYPE numbering as the types above, so 2, 17, 37
	 * and 999 must stay clear of every other IMP_TYPE value.
	 */
	public static final int IMP_TYPE_CARD = 17;
	public static final int IMP_TYPE_RELATED_ITEM = 37;
	/**
	 * 999 lies far above the other impression types, which go no higher than 93.
	 */
	public static final int IMP_TYPE_ANSWERLIST_ITEM = 999;

	// Key name
	public static final String XIGUA_LIVE_KEY_NAME_PRE = "live_cell";

}
