/*
 * Holds the server endpoints as absolute URL strings, plus a helper that turns a relative picture
 * path into a full URL. Every endpoint is built once, when the class initialises, by appending a
 * path to BASE_URL. The fields are public static and not final, so a later change to BASE_URL or
 * SPLICING_PIC does not alter the endpoint strings already built from them. splicPic reads
 * SPLICING_PIC on each call, so it does see changes to that field.
 */
package com.ixvera.liuxuejun.api;

public class NetUrlUtils {
    /**
     * The host comes from the system property liuxuejun.host, with the built-in default used when
     * the property is unset. "/api/" is then appended. Every endpoint below depends on this field,
     * so it must stay first: Java runs static initialisers in source order, and a field placed
     * above it would read BASE_URL as null and produce a string starting with the text null. For
     * example, with the default host, LOGIN becomes that host followed by /api/user/login.
     */
    public static String BASE_URL = System.getProperty("liuxuejun.host", "https://api-host.example") + "/api/";
    /**
     * It reads the same property and default as BASE_URL but has no "/api/" suffix, so picture
     * paths resolve against the host root rather than the API prefix. It also has no trailing
     * slash, so the stored picture paths are expected to supply their own leading separator.
     */
    public static String SPLICING_PIC = System.getProperty("liuxuejun.host", "https://api-host.example");
    //分享给好友的url
    public static String SHARE_QUESTION = BASE_URL + "share/problem?pid=";
    /**
     * Like SHARE_QUESTION, this string ends with an open query parameter, so callers complete it
     * by appending an id. For example, appending 42 gives a URL ending in share/article?aid=42.
     */
    public static String SHARE_SORROW = BASE_URL + "share/article?aid=";
    //发送验证码
    public static String SEND_MESSAGE = BASE_URL + "user/send_short_msg";
    //上传图片
    public static String UPLOAD_IMAGE = BASE_URL + "upload";
    //获取手机国家代码
    public static String GET_PHONE_TYPE = BASE_URL + "user/country_list";
    //登陆接口
    public static String LOGIN = BASE_URL + "user/login";
    //手机号是否注册
    public static String IS_REGISTER = BASE_URL + "user/is_register";
    //注册接口
    public static String REGISTER = BASE_URL + "user/register";
    //忘记密码
    public static String FORGET = BASE_URL + "user/forget_user_password";
    //快捷登陆
    public static String CODE_LOGIN = BASE_URL + "user/short_msg_login";
    //完善资料
    public static String COMPLETE_USER_INFO = BASE_URL + "user/create_user_info";
    //获取专业领域标签和积分排名标签
    public static String GET_AREA = BASE_URL + "user/region_list";
    //筛选学校接口
    public static String GET_SCHOOL = BASE_URL + "user/school_list";
    //系统通知列表接口
    public static String SYSTEM_LIST = BASE_URL + "user/system_news_list";
    // 客服电话
    public static String CUSTOMER_NUMBER = BASE_URL + "system/customer_service_phone";
    //首页话题列表
    public static String HOME_TOPIC_LIST = BASE_URL + "user/topic";
    //问题列表
    public static String HOME_WORLD_QUESTION = BASE_URL + "user/problem_list";
    //发布问题
    public static String HOME_PUBLIC_QUESTION = BASE_URL + "user/send_problem";
    //收藏问题
    public static String HOME_COLLECTION_QUESTION = BASE_URL + "user/collection";
    //问题详情
    public static String HOME_QUESTION_DETAIL = BASE_URL + "user/first_problem";
    //回复问题
    public static String HOME_RESPONSE_QUESTION = BASE_URL + "user/answer";
    //赞回复
    public static String HOME_RESPONSE_ZAN = BASE_URL + "user/fabulous_answer";
    //邀请列表
    public static String HOME_INVITATION = BASE_URL + "user/invitation_list";
    //我的好友列表接口
    public static String MINE_FRIEND_LIST = BASE_URL + "user/my_friend_list";
    //邀请回复
    public static String HOME_INVITATION_RESPONSE = BASE_URL + "user/invitation";
    //邀请问题列表
    public static String HOME_INVITATION_LIST = BASE_URL + "user/invitation_problem_list";
    //心灵分享邀请
    public static String SORROW_INVITATION_LIST = BASE_URL + "user/invitation_article_list";
    //关注者设置兴趣领域
    public static String WATCH_SETTING_AREA = BASE_URL + "user/field";
    //设置个人中展示领域
    public static String SETTING_AREA = BASE_URL + "user/good_at_field";
    //今日邀请数量
    public static String TOTAL_INVITATIONED = BASE_URL + "user/invitation_num";
    //邀请回答
    public static String INVITATION_RESPONSE_QUESTION = BASE_URL + "user/answer_invitation";
    //删除评论
    public static String DELETE_COMMENT = BASE_URL + "user/del_comment";

    //个人中心
    public static String MINE_PERSON = BASE_URL + "user/user_info";
    //收藏列表
    public static String MINE_COLLECTION_LIST = BASE_URL + "user/collection_log";
    //取消收藏接口
    public static String MINE_DELETE_COLLECTION = BASE_URL + "user/collection_del";
    //编辑个人信息
    public static String MINE_EDITOR_PERSON = BASE_URL + "user/edit_user_info";
    //修改头像接口
    public static String MINE_UPDATE_HEADER = BASE_URL + "user/edit_pic";
    //我的钱包接口
    public static String MINE_WALLET = BASE_URL + "user/user_money";
    //余额账单
    public static String MINE_ACCOUNT_LIST = "" + BASE_URL;
    //我的学养接口
    public static String MINE_HONOR = BASE_URL + "user/level_user_info";
    // 学养等级列表接口
    public static String MINE_GRADE_LIST = BASE_URL + "user/level_list";
    // 他人主页
    public static String OTHER_PARTY_INFO = BASE_URL + "user/he_user_info";
    // 邀请为好友
    public static String INVITATION_FRIEND = BASE_URL + "user/add_friend";
    // 点赞记录
    public static String USER_LIKE = BASE_URL + "user/my_fabulous_list";
    // 浏览记录
    public static String USER_BROWSE = BASE_URL + "user/browse_log";
    //清空浏览记录
    public static String CLEAR_BROWSE = BASE_URL + "user/browse_del";
    //黑名单列表
    public static String BLACK_LIST = BASE_URL + "user/black_list";

    //获取用户信息（IM）
    public static String MESSAGE_LIST_PERSON = BASE_URL + "user/im_user_info";
    //申请好友列表
    public static String MESSAGE_APPLY_FRIEND_LIST = BASE_URL + "user/apply_friend_list";
    // 删除好友
    public static String MESSAGE_DELETE_FRIEND = BASE_URL + "user/delete_friend";
    // 同意好友申请
    public static String MESSAGE_AGREE_FRIEND = BASE_URL + "user/accept_friend";
    // 搜索好友
    public static String MESSAGE_SEARCH_FRIEND = BASE_URL + "user/search_friend";
    // 拉黑好友
    public static String MESSAGE_BLACK_FRIEND = BASE_URL + "user/black_friend";
    //投诉原因列表
    public static String MESSAGE_COMPLAINT_TYPE = BASE_URL + "user/complaint_type";
    //投诉
    public static String MESSAGE_COMPLAINT = BASE_URL + "user/complaint";
    //支付酬金
    public static String MESSAGE_PAY_COMMISSION = BASE_URL + "user/pay_money";
    //结算订单
    public static String MESSAGE_END_ORDER = BASE_URL + "user/statement";
    //平台接单
    public static String MESSAGE_RECEIVER_ORDER = BASE_URL + "user/receipt";
    //平台评分
    public static String MESSAGE_EVALUATE = BASE_URL + "user/score";
    //平台系统通知列表
    public static String MESSAGE_SYSTEM_LIST = BASE_URL + "user/system_news_list";
    //读取系统消息
    public static String MESSAGE_READ_SYSTEM = BASE_URL + "user/news_detail";
    //删除系统消息
    public static String MESSAGE_DELETE_SYSTEM = BASE_URL + "user/news_del";

    //烦恼首页
    public static String WORRIES_LIST = BASE_URL + "user/article_list";
    //发布心灵分享
    public static String SEND_WORRIES = BASE_URL + "user/send_article";
    //说说我的烦恼问题详情
    public static String FIRST_WORRIES = BASE_URL + "user/first_article";

    //app获取版本号
    public static String USER_GET_VERSION = BASE_URL + "system/app_version";
    //意见反馈类型
    public static String USER_FEEDBACK_TYPE = BASE_URL + "user/feedback_type";
    //意见反馈
    public static String USER_FEEDBACK = BASE_URL + "user/feedback";
    //邮箱认证
    public static String USER_AUTH_EMAIL = BASE_URL + "user/auth_email";
    //设置中查询好友
    public static String USER_FRIEND_LEVEL_LIST = BASE_URL + "user/friend_level_list";
    //推荐好友接口
    public static String USER_RECOMMEND_FRIEND = BASE_URL + "user/recommend_friend";
    //订单列表
    public static String USER_ORDER_LIST = BASE_URL + "user/user_order_list";
    ///支付列表
    public static String PAY_RECHARGE_LIST = BASE_URL + "pay/recharge_list";
    ///是否免签
    public static String SYSTEM_FREE = BASE_URL + "system/free?id=";
    //注册协议
    public static String SYSTEM_REGISTER_AGREEMENT = BASE_URL + "system/register_agreement";
    //支付宝支付
    public static String PAY_ALI_PAY = BASE_URL + "pay/ali_pay";
    //生成订单
    public static String PAY_GENERATE_ORDER = BASE_URL + "pay/generate_order";
    // 第三方登录绑定手机号
    public static String LOGIN_THIRD_BINDING_PHONE = BASE_URL + "user/bind_phone";
    //QQ登陆
    public static String USER_QQ_LOGIN = BASE_URL + "user/qq_login";
    //微信登陆
    public static String USER_WX_LOGIN = BASE_URL + "user/wx_login";
    //删除黑名单
    public static String DELETE_BLACK = BASE_URL + "user/black_del";
    // 我发布的问题
    public static String ADD_MINE_PUBLIC_QUESTION = BASE_URL + "user/my_send_problem";
    // 我发布的文章
    public static String ADD_MINE_PUBLIC = BASE_URL + "user/my_send_article";
    // 我参与的问题
    public static String ADD_MINE_PARTNER_QUESTION = BASE_URL + "user/my_participate_in_problem";
    // 我参与的烦恼
    public static String ADD_MINE_PARTNER_WORRY = BASE_URL + "user/my_participate_in_article";
    //获取问题标签 （关注者）
    public static String GET_SETTING_QUESTION_LABEL = BASE_URL + "user/tag";
    //设置问题标签
    public static String GET_SETTING_LABEL = BASE_URL + "user/set_up_tag";
    //是否授权邮箱
    public static String EMAIL_AUTH_SUCCESS = BASE_URL + "user/is_auth_email";
    //获得订单列表
    public static String GET_ORDER_LIST = BASE_URL + "user/get_order";
    //删除数据
    public static String DELETE_DATA = BASE_URL + "user/del_data";
    //我得到的赞
    public static String MY_RECEIVER_PRAISE = BASE_URL + "user/my_received_fabulous";
    //编辑封面
    public static String UPDATA_COVER = BASE_URL + "user/edit_user_img";
    //微信支付
    public static String WX_PAY = BASE_URL + "pay/wechat_pay";
    //绑定JPush
    public static String ADD_JPUSH_ID = BASE_URL + "user/add_push_rid";
    //举报
    public static String REPORT_MESSAGE = BASE_URL + "user/report";
    //动态
    public static String GET_DYNAMIC_LIST = BASE_URL + "user/dynamic";
    //拒绝添加好友
    public static String REFUSE_FRIEND = BASE_URL + "user/refuse_friend";
    //是否显示免签
    public static String GET_FREE_NUMBER = BASE_URL + "user/get_number";
    /**
     * Built from BASE_URL like the others, so it is fixed when the class initialises and does not
     * follow later changes to BASE_URL.
     */
    public static String SEND_EMAIL = BASE_URL + "user/send_email";
    /**
     * Like every entry here, this is just the full URL string; the request method and parameters
     * are chosen by whoever uses it.
     */
    public static String AGAIN_ORDER = BASE_URL + "user/again_order";

    /**
     * Plain string concatenation with no separator added and no check of the argument. For
     * example, a path of /uploads/a.jpg yields the host immediately followed by /uploads/a.jpg. A
     * path without a leading slash would run straight into the host name. A null argument gives
     * the host followed by the text null, which is why callers such as WorriesItemAdapter check
     * for null before calling.
     */
    public static String splicPic(String url) {
        return SPLICING_PIC + url;
    }
}
