/*
 * Exercises the profile screens and checks stored values through user/user_info, read by person.
 * For avatar and cover, a menu item starts the picker and pickImage answers it with a solid PNG; a
 * second UserHomeActivity must then show the stored images by colour. The edit test goes through
 * name, birthday, stage, region and school, waiting each time for a recorded backend call, so each
 * change is sent before the next dialog opens. The last test opens the edit screen inside
 * whileDown for user_info and checks that a later edit sends the name.
 */
package com.ixvera.liuxuejun.mine;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.ixvera.liuxuejun.TestBackend.click;
import static com.ixvera.liuxuejun.mine.MineUi.awaitImage;
import static com.ixvera.liuxuejun.mine.MineUi.awaitText;
import static com.ixvera.liuxuejun.mine.MineUi.awaitToast;
import static com.ixvera.liuxuejun.mine.MineUi.chooseItem;
import static com.ixvera.liuxuejun.mine.MineUi.dialog;
import static com.ixvera.liuxuejun.mine.MineUi.find;
import static com.ixvera.liuxuejun.mine.MineUi.open;
import static com.ixvera.liuxuejun.mine.MineUi.pickImage;
import static com.ixvera.liuxuejun.mine.MineUi.pressButton;
import static com.ixvera.liuxuejun.mine.MineUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.ixvera.liuxuejun.BackendTestBase;
import com.ixvera.liuxuejun.R;
import com.ixvera.liuxuejun.TestBackend;
import com.ixvera.liuxuejun.bean.LoginInfoBean;
import com.ixvera.liuxuejun.ui.UserHomeActivity;
import com.ixvera.liuxuejun.ui.UserMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * 头像和封面，编辑资料
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest extends BackendTestBase {

    /**
     * Reads the server's copy of the profile, independent of what any screen shows.
     */
    private static JsonObject person(LoginInfoBean me) {
        return TestBackend.post("user/user_info", me.getToken()).getAsJsonObject();
    }

    private static int calls(String path) {
        // Tests take this count before an action and wait for it to grow.
        return TestBackend.get().calls(path).size();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 读图片像素
    public void changeAvatarAndCoverThenHomePageShowsThem() throws Exception {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "小红");
        UserHomeActivity home = open(UserHomeActivity.class);
        awaitText(home, "小红");

        click(home, R.id.civ_user_head_image);
        chooseItem(0); // 修改我的头像
        pickImage(home, Color.RED);
        awaitToast("头像修改成功");
        click(home, R.id.iv_img);
        chooseItem(0); // 修改相册封面
        pickImage(home, Color.BLUE);
        awaitToast("封面修改成功");

        JsonObject stored = person(me);
        // Both stored paths are upload paths, and pic differs from the one in the login bean, so
        // the avatar was replaced.
        assertTrue(stored.get("pic").getAsString().startsWith("/uploads/"));
        assertNotEquals(me.getUser().getPic(), stored.get("pic").getAsString());
        assertTrue(stored.get("img").getAsString().startsWith("/uploads/"));

        // A fresh activity loads the images from the backend, so the colours confirm the round
        // trip: red avatar, blue cover.
        UserHomeActivity again = open(UserHomeActivity.class);
        awaitImage(again.findViewById(R.id.civ_user_head_image), Color.RED);
        awaitImage(again.findViewById(R.id.iv_img), Color.BLUE);
    }

    @Test
    public void editNameBirthdayStageRegionAndSchool() {
        LoginInfoBean me = TestBackend.loggedIn(TestBackend.newPhone(), "旧名字");
        UserMsgActivity screen = open(UserMsgActivity.class);
        awaitText(screen, "旧名字");
        awaitText(screen, "已经出国");

        // One snapshot serves all three edits: the waits use edits, edits + 1 and edits + 2, one
        // more call each time.
        int edits = calls("user/edit_user_info");
        click(screen, R.id.llyt_compile_name);
        find(dialog().getWindow().getDecorView(), EditText.class).setText("新名字");
        pressButton(BUTTON_POSITIVE);
        TestBackend.await(() -> calls("user/edit_user_info") > edits && texts(screen).contains("新名字"));

        click(screen, R.id.llyt_compile_age);
        // DatePicker months are zero-based, so month 4 is May and the stored birthday is
        // "1999-05-20".
        find(dialog().getWindow().getDecorView(), DatePicker.class).updateDate(1999, 4, 20);
        pressButton(BUTTON_POSITIVE);
        TestBackend.await(() -> calls("user/edit_user_info") > edits + 1);

        click(screen, R.id.llyt_compile_stage);
        chooseItem(0); // 即将出国
        TestBackend.await(() -> calls("user/edit_user_info") > edits + 2);

        int completes = calls("user/create_user_info");
        // Kept so the await can tell the region dialog from this one, since dialog() always
        // returns the latest.
        AlertDialog stage = dialog();
        click(screen, R.id.llyt_area);
        TestBackend.await(() -> dialog() != stage && find(dialog().getWindow().getDecorView(), NumberPicker.class) != null);
        // The wheels share one parent; child 2 is the third wheel, and it is moved to value 1.
        ViewGroup wheels = (ViewGroup) find(dialog().getWindow().getDecorView(), NumberPicker.class).getParent();
        ((NumberPicker) wheels.getChildAt(2)).setValue(1); // 中国 北京 朝阳区：第三列是该城市的区
        pressButton(BUTTON_POSITIVE);
        // The region is saved through user/create_user_info, not edit_user_info, so a separate
        // count is tracked.
        TestBackend.await(() -> calls("user/create_user_info") > completes);

        AlertDialog picker = dialog();
        click(screen, R.id.llyt_compile_school);
        TestBackend.await(() -> dialog() != picker && dialog().getListView() != null); // 加载框之后的学校菜单
        chooseItem(0); // 对外经济贸易大学

        // The school is the last change, so the test waits for it on the backend before reading
        // the whole profile.
        TestBackend.await(() -> "对外经济贸易大学".equals(person(me).get("school").getAsString()));
        JsonObject stored = person(me);
        assertEquals("新名字", stored.get("name").getAsString());
        assertEquals("1999-05-20", stored.get("birthday").getAsString());
        // Menu item 0 chosen for the stage is stored as "0".
        assertEquals("0", stored.get("is_abroad").getAsString());
        // The region is stored as a three-element array, one entry per wheel.
        assertEquals(3, stored.getAsJsonArray("region").size());

        UserMsgActivity again = open(UserMsgActivity.class);
        awaitText(again, "新名字");
        List<String> shown = texts(again);
        // shown.toString() as the message lists the actual texts if the check fails.
        assertTrue(shown.toString(), shown.containsAll(List.of("1999-05-20", "即将出国", "对外经济贸易大学", "中国北京朝阳区")));
    }

    @Test
    public void editingAfterTheProfileFailedToLoadFetchesItFirst() {
        TestBackend.loggedIn(TestBackend.newPhone(), "小红");
        int loads = calls("user/user_info");
        UserMsgActivity screen = TestBackend.whileDown("user/user_info", () -> {
            UserMsgActivity failed = open(UserMsgActivity.class);
            // Waiting for a new user_info call makes sure the screen made its request during the
            // outage.
            TestBackend.await(() -> calls("user/user_info") > loads);
            return failed;
        });

        int edits = calls("user/edit_user_info");
        // The first click comes while the profile is still missing. Waiting for the name checks
        // that it is loaded then, and the second click opens the stage menu.
        click(screen, R.id.llyt_compile_stage);
        awaitText(screen, "小红");
        click(screen, R.id.llyt_compile_stage);
        chooseItem(0); // 即将出国
        TestBackend.await(() -> calls("user/edit_user_info") > edits);
        // Index edits is the first call recorded after the snapshot, that is, this edit, and it
        // must carry the name.
        assertEquals("小红", TestBackend.get().calls("user/edit_user_info").get(edits).get("name"));
    }
}
