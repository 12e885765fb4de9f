/*
 * Tests the question page of MainActivity and supplies helpers that other fragment tests reuse.
 * open builds the activity, completes text-to-speech setup by hand, and waits until a question
 * title and the configured bottom picture are shown. answer looks up the shown question in the
 * bundled questions.json to tap the right option or a wrong one. Tests change the backend user or
 * config, then reopen or pull the page to see the effect. They cover answer counting, gold
 * rewards, the non-VIP answer limit, VIP energy rules, the voice switch, the ticker, the update
 * dialog and the withdrawal link.
 */
package com.welrinia.make.money.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.welrinia.make.money.AppTestCase;
import com.welrinia.make.money.MainActivity;
import com.welrinia.make.money.R;
import com.welrinia.make.money.activity.TakeMoneyActivity;
import com.welrinia.make.money.util.MyConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import backend.User;

public class MainFragmentTest extends AppTestCase {
    public static final String PHONE = "13800000001";

    /** Opens MainActivity and waits for the question and the config (bottom picture shown). */
    public static MainActivity open() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow TextToSpeech waits for its init listener, so SUCCESS is delivered here; the
        // spoken-text checks depend on it.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        waitFor("question and config", () -> text(a, R.id.tv_title).length() > 0
                && page(a, MainFragment.class).findViewById(R.id.img_btm).getVisibility() == View.VISIBLE);
        return a;
    }

    public static View page(MainActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of that type and fails with an AssertionError naming the
            // class when none exists.
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type);
    }

    static String text(MainActivity a, int id) {
        return ((TextView) page(a, MainFragment.class).findViewById(id)).getText().toString();
    }

    /**
     * Reads the question bank from the test classpath on each call and matches the exact problem
     * text; an unknown problem fails the test.
     */
    static String answerOf(String problem) {
        JsonElement all = JsonParser.parseReader(new InputStreamReader(
                MainFragmentTest.class.getResourceAsStream("/backend/questions.json"), StandardCharsets.UTF_8));
        for (JsonElement q : all.getAsJsonArray()) {
            if (q.getAsJsonObject().get("problem").getAsString().equals(problem)) return q.getAsJsonObject().get("answer").getAsString();
        }
        throw new AssertionError(problem);
    }

    /** Taps the right or the wrong option of the shown question. */
    static void answer(MainActivity a, boolean right) {
        String answer = answerOf(text(a, R.id.tv_title));
        RecyclerView rcv = page(a, MainFragment.class).findViewById(R.id.rcv_ask);
        waitFor("options", () -> texts(rcv).contains(answer));
        for (int i = 0; i < rcv.getChildCount(); i++) {
            TextView option = rcv.getChildAt(i).findViewById(R.id.tv_title);
            // equals(answer) == right picks the matching option when right is true and the first
            // non-matching one when false; with the two options shown, that is the only other
            // choice.
            if (option.getText().toString().equals(answer) == right) {
                click(rcv.getChildAt(i));
                return;
            }
        }
        // Reached only when no option fits, for example when right is false and every option
        // equals the answer.
        throw new AssertionError("no option");
    }

    public static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void showsUserAndReadsQuestion() {
        User u = signIn(PHONE);
        u.level = 3;
        u.askTotal = 25;
        u.todayAskNum = 2;
        u.goldCoin = "250";
        MainActivity a = open();
        waitFor("user", () -> text(a, R.id.tv_level).equals("Lv3"));
        assertEquals("累计答对：25", text(a, R.id.tv_right_num));
        // tv_total shows today's answer count (todayAskNum 2), while tv_right_num shows the
        // running total of 25.
        assertEquals("2", text(a, R.id.tv_total));
        assertEquals("250", text(a, R.id.tv_gold_num));
        String problem = text(a, R.id.tv_title);
        View rcv = page(a, MainFragment.class).findViewById(R.id.rcv_ask);
        waitFor("options", () -> texts(rcv).contains(answerOf(problem)));
        assertEquals(2, texts(rcv).size());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(problem, shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void answersRightAndWrong() {
        User u = signIn(PHONE);
        MainActivity a = open();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Each new question is spoken once, so the growing spoken list marks when the next
        // question has arrived.
        int spoken = shadowOf(tts).getSpokenTextList().size();
        answer(a, true);
        waitForToast("回答正确");
        waitFor("next question", () -> shadowOf(tts).getSpokenTextList().size() == spoken + 1);
        assertEquals("1", text(a, R.id.tv_total));
        // A right answer adds 10 gold and raises both counters. A wrong one raises only today's
        // count, so gold stays at 10 and the backend todayAskNum reaches 2.
        assertEquals("10", text(a, R.id.tv_gold_num));
        assertEquals("累计答对：1", text(a, R.id.tv_right_num));
        answer(a, false);
        waitForToast("答案错误");
        waitFor("next question", () -> shadowOf(tts).getSpokenTextList().size() == spoken + 2);
        assertEquals("2", text(a, R.id.tv_total));
        assertEquals("10", text(a, R.id.tv_gold_num));
        assertEquals(2, u.todayAskNum);
    }

    @Test
    public void nonVipStopsAfterFourAnswers() {
        User u = signIn(PHONE);
        // Four answers are already used today, so the next one is blocked with the not-opened
        // dialog and nothing is recorded.
        u.todayAskNum = 4;
        MainActivity a = open();
        answer(a, true);
        assertTrue(dialogTexts().contains("您尚未开通正式版!"));
        assertTrue(dialogTexts().contains("去开通"));
        assertEquals(4, u.todayAskNum);
        assertEquals(0, u.askTotal);
    }

    @Test
    public void vipEnergyRules() throws Exception {
        User u = signIn(PHONE);
        u.isVip = 1;
        u.todayAskNum = 4;
        MainActivity a = open();
        answer(a, true);
        assertTrue(dialogTexts().contains("您的精力值不足!\n请联系管理员！"));
        // With the energy button config off, a VIP past the limit gets a contact-admin dialog.
        // After reopening with it on, the dialog shows the current energy, and 5 points is still
        // below the 10 needed.
        setConfig("是否开启精力值按钮", "是");
        MainActivity b = open();
        answer(b, true);
        assertTrue(dialogTexts().contains("当前精力值：0"));
        u.energyValue = "5";
        pull(page(b, MainFragment.class));
        answer(b, true);
        waitForToast("精力值不满10点");
        assertTrue(dialogTexts().contains("当前精力值：5"));
        assertEquals(0, u.askTotal);
    }

    @Test
    public void voiceSwitchIsRemembered() {
        signIn(PHONE);
        MainActivity a = open();
        View switch1 = page(a, MainFragment.class).findViewById(R.id.switch1);
        // Voice starts on. Turning it off stores sp_speek as false, and a newly opened activity
        // reads that, keeps the switch off and speaks nothing.
        assertTrue(switch1.isSelected());
        click(switch1);
        assertFalse(switch1.isSelected());
        assertFalse(MyConfig.getInstance().getBoolean("sp_speek", true));
        MainActivity b = open();
        assertFalse(page(b, MainFragment.class).findViewById(R.id.switch1).isSelected());
        assertEquals(null, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void refreshTickerAndBottomPicture() throws Exception {
        signIn("13800000002").isVip = 1;
        User u = signIn(PHONE);
        MainActivity a = open();
        View page = page(a, MainFragment.class);
        // Only the VIP user appears in the ticker; the signed-in non-VIP user must not.
        waitFor("ticker", () -> texts(page.findViewById(R.id.rv_auto_poll)).contains("恭喜 13800000002 开通了正式版"));
        assertFalse(texts(page.findViewById(R.id.rv_auto_poll)).contains("恭喜 " + PHONE + " 开通了正式版"));
        u.goldCoin = "70";
        // A pull reloads both the user data and the config, so the new coin count and the hidden
        // bottom picture both show.
        setConfig("是否显示首页底部图片", "否");
        pull(page);
        assertEquals("70", text(a, R.id.tv_gold_num));
        waitFor("no picture", () -> page.findViewById(R.id.img_btm).getVisibility() == View.GONE);
    }

    @Test
    public void updateDialogDownloadsApk() throws Exception {
        signIn(PHONE);
        MainActivity a = open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The backend offers an update whose title is the version string. Accepting it downloads
        // the APK and opens it with ACTION_VIEW, and the file must match the bundled APK byte for
        // byte.
        assertEquals("1.0.1", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("2. 优化答题体验"));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor("install page", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        File apk = new File(install.getData().getPath());
        byte[] expected = MainFragmentTest.class.getResourceAsStream("/backend/static/app-release.apk").readAllBytes();
        assertArrayEquals(expected, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void topLinksAndWithdrawal() throws Exception {
        User u = signIn(PHONE);
        MainActivity a = open();
        View page = page(a, MainFragment.class);
        click(page.findViewById(R.id.rl_jjc));
        // rl_jjc switches the pager to page 2, the same page the completed award task leads to.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        click(page.findViewById(R.id.tv_take));
        assertTrue(dialogTexts().contains("您尚未开通正式版!"));
        u.isVip = 1;
        u.balance = "0.5";
        pull(page);
        // The withdrawal link works only for VIP users and passes the backend balance string 0.5
        // unchanged.
        click(page.findViewById(R.id.tv_take));
        Intent take = shadowOf(a).getNextStartedActivity();
        assertEquals(TakeMoneyActivity.class.getName(), take.getComponent().getClassName());
        assertEquals("0.5", take.getStringExtra("money"));
    }
}
