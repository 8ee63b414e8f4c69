/*
 * Checks two screens of the mine area against the test backend. One is the level list with the
 * friends' ranking; the other is the recommend card, whose QR code, share and save actions are all
 * tried. Data is set up first through TestBackend.post with each user's token. The screens are
 * then read through the MineUi helpers, which wait for text, lay out lists, report the next
 * started screen and return the latest popup.
 */
package com.ixvera.liuxuejun.mine;

import static com.ixvera.liuxuejun.TestBackend.await;
import static com.ixvera.liuxuejun.TestBackend.click;
import static com.ixvera.liuxuejun.TestBackend.post;
import static com.ixvera.liuxuejun.mine.MineUi.awaitText;
import static com.ixvera.liuxuejun.mine.MineUi.awaitToast;
import static com.ixvera.liuxuejun.mine.MineUi.layOut;
import static com.ixvera.liuxuejun.mine.MineUi.nextClass;
import static com.ixvera.liuxuejun.mine.MineUi.open;
import static com.ixvera.liuxuejun.mine.MineUi.popup;
import static com.ixvera.liuxuejun.mine.MineUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.config.SystemDir;
import com.ixvera.liuxuejun.ui.CommendGiveFriendActivity;
import com.ixvera.liuxuejun.ui.FriendHonorListActivity;
import com.ixvera.liuxuejun.ui.MyHonorActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * 学养等级和好友排行，推荐给好友
 */
@RunWith(RobolectricTestRunner.class)
public class HonorAndRecommendTest extends BackendTestBase {

    /**
     * Each side sends add_friend naming the other, so the friendship is requested in both
     * directions.
     */
    private static void befriend(LoginInfoBean a, LoginInfoBean b) {
        post("user/add_friend", a.getToken(), "apply_id", b.getUser().getId());
        post("user/add_friend", b.getToken(), "apply_id", a.getUser().getId());
    }

    @Test
    public void myLevelLevelListAndFriendsRanking() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "榜主");
        LoginInfoBean helper = TestBackend.newUser(TestBackend.newPhone(), "好友甲");
        LoginInfoBean idle = TestBackend.newUser(TestBackend.newPhone(), "好友乙");
        befriend(me, helper);
        befriend(me, idle);
        // Gives helper one settled order. me posts an article of type 1, helper takes it with
        // user/receipt, which returns an order id, and user/statement is then sent for that order.
        String worry = post("user/send_article", me.getToken(), "title", "求助", "type", "1")
                .getAsJsonObject().get("id").getAsString();
        String order = post("user/receipt", helper.getToken(), "pid", worry).getAsJsonObject().get("order_id").getAsString();
        post("user/statement", helper.getToken(), "order_id", order);

        MyHonorActivity honor = open(MyHonorActivity.class);
        // Waits until the laid-out list shows the 留学君大使 row, then reads the list's texts once.
        await(() -> texts(layOut(honor.findViewById(R.id.rlv_honor))).contains("留学君大使"));
        List<String> shown = texts(honor.findViewById(R.id.rlv_honor));
        // shown is passed as the message, so a failing check prints every text the list held.
        assertTrue(shown.toString(), shown.containsAll(List.of("您目前已经解忧0个", "初来乍到", "累计解忧5次", "LV6")));
        click(honor, R.id.right_title);
        assertEquals(FriendHonorListActivity.class.getName(), nextClass(honor));

        FriendHonorListActivity ranking = open(FriendHonorListActivity.class);
        awaitText(ranking, "好友甲");
        // helper, with one settled order, must rank first with a count of 1; me must be second and
        // idle third.
        assertEquals("1", ((TextView) ranking.findViewById(R.id.tv_first_dati_count)).getText().toString());
        assertEquals("榜主", ((TextView) ranking.findViewById(R.id.tv_second_name)).getText().toString());
        assertEquals("好友乙", ((TextView) ranking.findViewById(R.id.tv_three_name)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 读图片像素
    public void recommendCardWithMyQrCodeSharedAndSaved() throws Exception {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "推荐人");
        String url = post("user/recommend_friend", me.getToken()).getAsJsonObject().get("url").getAsString();
        // The invite url must end with the user's user_id as its code parameter.
        assertTrue(url, url.endsWith("/api/share/invite?code=" + me.getUser().getUser_id()));

        CommendGiveFriendActivity card = open(CommendGiveFriendActivity.class);
        awaitText(card, url);
        assertTrue(texts(card).contains("推荐人"));
        // This test runs in NATIVE graphics mode so that the pixels of the drawn QR bitmap can be
        // read. They are then passed through ZXing's luminance source and binarizer, and the
        // decoded text must equal the invite url.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_QRCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // Counts the files in DIR_IMAGE so the two writes below can be checked.
        int saved = new File(SystemDir.DIR_IMAGE).list().length;
        click(card, R.id.tv_share_card);
        click(popup().findViewById(R.id.tv_share_weixin));
        awaitToast("分享成功");
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared().getPlatform());
        // The shared image must be a non-empty file written into DIR_IMAGE.
        File shared = ((UMImage) ShareAction.lastShared().getMedia()).getFile();
        assertEquals(new File(SystemDir.DIR_IMAGE), shared.getParentFile());
        assertTrue(shared.length() > 0);

        click(card, R.id.tv_save_image_to_local);
        awaitToast("保存成功");
        // Sharing wrote one file and saving wrote another, so the count grows by two.
        assertEquals(saved + 2, new File(SystemDir.DIR_IMAGE).list().length);
    }
}
