/*
 * Runs a signup screen for a riding event whose state lives in SpManager. The saved qx_user_phone
 * decides whether the signup form or the signed-in panel is shown, and qx_open decides the main
 * button's label and whether it is enabled. Signing up validates the form, posts it with a
 * verification code requested through onYzmClick, stores the returned userID, phone and name, and
 * swaps the panels. Signing out deletes those keys and swaps back, and checkActiviting is rerun
 * after each of these changes so the button follows both keys. The code button counts down through
 * a Handler-posted Runnable, which onDestroy cancels.
 */
package com.example.csplanproject.activity.qxactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.DialogManager;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.base.tools.SpManager;
import com.google.gson.JsonElement;
import com.lzy.okgo.model.HttpParams;

public class EnrollQxActivity extends BaseTitleActivity {

    @Bind(R.id.name_edit)
    EditText nameEdit;
    @Bind(R.id.phone_edit)
    EditText phoneEdit;
    @Bind(R.id.sfz_edit)
    EditText sfzEdit;
    @Bind(R.id.un_enroll_ll)
    LinearLayout unEnrollLl;
    @Bind(R.id.enroll_name)
    TextView enrollName;
    @Bind(R.id.enroll_ll)
    LinearLayout enrollLl;
    @Bind(R.id.is_check_safe)
    CheckBox isCheckSafe;
    @Bind(R.id.watch_safe_info)
    TextView watchSafeInfo;
    @Bind(R.id.un_enroll)
    TextView unEnroll;
    @Bind(R.id.enroll_btn)
    Button enrollBtn;
    @Bind(R.id.check_type)
    CheckBox checkType;
    @Bind(R.id.tt_edit)
    EditText ttEdit;
    @Bind(R.id.main_scroll)
    ScrollView mainScroll;
    @Bind(R.id.yzm_edit)
    EditText yzmEdit;
    @Bind(R.id.yzm_btn)
    TextView yzmBtn;
    /**
     * Created on the first safeInfo call and reused for every later one.
     */
    PopupWindow safe_pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_qx);
        // setContentView must come first so the ids exist, and binding must precede every field
        // use below.
        ButterKnife.bind(this);
        setTitle("活动报名");
        String phone = SpManager.getInstances().getString("qx_user_phone");
        // TextUtils.isEmpty is true for both null and an empty string, so either one shows the
        // signup form.
        if (TextUtils.isEmpty(phone)) {
            unEnrollLl.setVisibility(View.VISIBLE);
            enrollLl.setVisibility(View.GONE);
        } else {
            enrollName.setText(phone);
            enrollLl.setVisibility(View.VISIBLE);
            unEnrollLl.setVisibility(View.GONE);
            showRightView(true);
            setRightViewText("历史记录");
            // Only the signed-in path scrolls to the bottom, and it waits until the scroll view
            // has been laid out.
            mainScroll.getViewTreeObserver().addOnGlobalLayoutListener(smoothScrollViewListen);
        }
        checkType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ttEdit.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        // The listener is attached first, so this call hides ttEdit when the box starts unchecked.
        // If the layout already checks the box, no change event fires and ttEdit keeps the
        // visibility set in the layout.
        checkType.setChecked(true);
        checkActiviting();

    }

    /**
     * Runs at the next layout pass. 50000 is a large y offset that ScrollView clamps to its
     * maximum, so the view lands at the bottom. Removing itself keeps later layout passes from
     * scrolling again.
     */
    ViewTreeObserver.OnGlobalLayoutListener smoothScrollViewListen = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            mainScroll.smoothScrollTo(0, 50000);
            mainScroll.getViewTreeObserver().removeOnGlobalLayoutListener(smoothScrollViewListen);
        }
    };

    /**
     *检测活动是否开始了
     */
    private void checkActiviting() {
        // Both values are read again on every call, so callers only need to update SpManager
        // before calling.
        String isActivity = SpManager.getInstances().getString("qx_open");
        String phone = SpManager.getInstances().getString("qx_user_phone");
        // For "0" the button is enabled for signing up, but a saved phone switches it to a
        // disabled grey state. For "2" it stays enabled and only its label depends on the phone.
        // Any other value, including a missing one, just disables the button and keeps its
        // previous text and background.
        if ("0".equals(isActivity)) {
            enrollBtn.setText("注册");
            enrollBtn.setEnabled(true);
            enrollBtn.setBackgroundResource(R.drawable.enroll_btn_bg);
            if (!TextUtils.isEmpty(phone)) {
                enrollBtn.setText("活动暂未开始");
                enrollBtn.setEnabled(false);
                enrollBtn.setBackgroundResource(R.drawable.enroll_btn_grey_bg);
            }
        } else if ("2".equals(isActivity)) {
            enrollBtn.setText("注册，开始骑行");
            if (!TextUtils.isEmpty(phone)) {
                enrollBtn.setText("开始骑行");
            }
            enrollBtn.setEnabled(true);
            enrollBtn.setBackgroundResource(R.drawable.enroll_btn_bg);
        } else {
            enrollBtn.setEnabled(false);
        }
    }

    @Override
    public void rightClick() {
        // Opened from the right title view, which is shown only while a phone is saved.
        Intent intent = new Intent(this, QxRecordActivity.class);
        startActivity(intent);
    }

    /**
     * Created with the activity on the main thread, so the runnables it runs update views on that
     * thread.
     */
    Handler handler = new Handler();

    /**
     * Colors characters 0 through 4 of the current text. Text shorter than five characters makes
     * setSpan throw IndexOutOfBoundsException.
     */
    private void setSpan(TextView tv) {
        SpannableString spannableString = new SpannableString(tv.getText());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#499736")), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * @param tv 主持单位或 指导单位
     */
    private void setZCDWSpan(TextView tv) {
        // Applies the same coloring as setSpan to the text tv holds at call time. A later setText
        // on tv drops it.
        SpannableString spannableString = new SpannableString(tv.getText());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#499736")), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * Accepts any 15-character string. For 18 characters it parses characters 6 to 9 and rejects a
     * value above 1999, so "xxxxxx2000xxxxxxxx" yields 2000 and returns false. Non-digits in that
     * range make parseInt throw NumberFormatException.
     */
    private boolean checkSfz(String sfz) {
        boolean isRight = true;
        if (sfz.length() != 15 && sfz.length() != 18) {
            isRight = false;
        } else if (sfz.length() == 15) {
            isRight = true;
        } else {
            String year = sfz.substring(6, 10);
            if (Integer.parseInt(year) > 1999)
                isRight = false;
        }
        return isRight;
    }

    @OnClick(R.id.enroll_btn)
    public void onViewClicked() {
        String phone_cache = SpManager.getInstances().getString("qx_user_phone");//电话号码
        // With a phone saved, the click skips the form and opens QxGjActivity. checkActiviting
        // leaves the button enabled with a saved phone only when qx_open is "2".
        if (TextUtils.isEmpty(phone_cache)) {
            final String phone = phoneEdit.getText().toString().trim();
            final String name = nameEdit.getText().toString().trim();
            final String team = ttEdit.getText().toString().trim();
            String yzm = yzmEdit.getText().toString().trim();
            // The checks run in this order and only the first failure is shown. The phone test
            // needs only a leading 1 and eleven characters, so "12345678901" passes. Name and
            // sfzEdit are not checked, and team is required only while checkType is unchecked.
            if (!phone.startsWith("1") || phone.length() != 11) {
                showToast("请输入正确的手机号");
            } else if (TextUtils.isEmpty(yzm)) {
                showToast("请填写验证码");
            } else if (!checkType.isChecked() && TextUtils.isEmpty(team)) {
                showToast("请填写团队名称");
            } else if (!isCheckSafe.isChecked()) {
                showToast("请阅读安全须知");
            } else {
                HttpParams httpParams = new HttpParams();
                httpParams.put("Phone", phone);
                httpParams.put("Name", name);
                httpParams.put("ValidCode", yzm);
                // Team is sent even when checkType is checked and ttEdit is hidden, carrying
                // whatever text that field still holds.
                httpParams.put("Team", team);
                OKHttpUtil.questPost("http://app-server.example/upapp/web/webMain.aspx?paramValue=attendRide", httpParams, this, new OKHttpUtil.httpCallBack() {
                    @Override
                    public void onSuccess(JsonElement element) {
                        // The reply must be a JSON object with a userID member. Otherwise these
                        // calls throw inside the callback before anything is saved.
                        String userID = element.getAsJsonObject().get("userID").getAsString();
                        SpManager.getInstances().save("qx_user_id", userID);
                        // The phone must be saved before checkActiviting below, which reads it
                        // back to choose the signed-in label.
                        SpManager.getInstances().save("qx_user_phone", phone);
                        SpManager.getInstances().save("qx_user_name", name);
                        enrollName.setText(phone);
                        enrollLl.setVisibility(View.VISIBLE);
                        unEnrollLl.setVisibility(View.GONE);
                        phoneEdit.setText("");
                        nameEdit.setText("");
                        sfzEdit.setText("");
                        ttEdit.setText("");
                        showRightView(true);
                        setRightViewText("历史记录");
                        checkActiviting();
                        String isActivity = SpManager.getInstances().getString("qx_open");
                        // Only in the "2" state does a new signup go straight on to QxGjActivity.
                        if ("2".equals(isActivity)) {
                            startActivity(new Intent(context, QxGjActivity.class));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showToast("参与失败，请重新填写资料");
                    }
                });
            }
        } else {
            startActivity(new Intent(context, QxGjActivity.class));
        }

    }

    @OnClick(R.id.un_enroll)
    public void onZx() {
        DialogManager.showMsgDialog(context, "确认注销？", new DialogManager.OnMyDialogClick() {
            @Override
            public boolean onSubmit() {
                // Deleting these three keys is what signs the user out, because onCreate and
                // checkActiviting treat a missing phone as not signed up.
                SpManager.getInstances().delete("qx_user_id");
                SpManager.getInstances().delete("qx_user_phone");
                SpManager.getInstances().delete("qx_user_name");
                unEnrollLl.setVisibility(View.VISIBLE);
                enrollLl.setVisibility(View.GONE);
                checkActiviting();
                showRightView(false);
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
    }

    @OnClick(R.id.watch_safe_info)
    public void safeInfo() {
        if (safe_pop == null) {
            initSafe_Pop();
        }
        // Shows the full-screen popup centered over content_layout. The popup's own button
        // dismisses it, and the same instance is shown again on the next click.
        safe_pop.showAtLocation((View) findViewById(R.id.content_layout), Gravity.CENTER, 0, 0);
    }

    private void initSafe_Pop() {
        View view = View.inflate(context, R.layout.pop_safe_layout, null);
        // safe_pop is assigned below before the popup can ever be shown, so it is set by the time
        // this click runs.
        view.findViewById(R.id.join_ac_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                safe_pop.dismiss();
            }
        });
        safe_pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick(R.id.yzm_btn)
    public void onYzmClick() {
        final String phone = phoneEdit.getText().toString().trim();
        // Uses the same phone rule as signup, so a code is requested only for a number that would
        // pass there.
        if (!phone.startsWith("1") || phone.length() != 11) {
            showToast("请输入正确的手机号");
        } else {
            HttpParams httpParams = new HttpParams();
            httpParams.put("phone", phone);
            OKHttpUtil.questPost("http://app-server.example/upapp/web/webMain.aspx?paramValue=getPhoneValidCode", httpParams, this, new OKHttpUtil.httpCallBack() {
                @Override
                public void onSuccess(JsonElement element) {
                    showToast("验证码已发送，请注意查收");
                    // Disabling the button blocks further requests until the countdown ends.
                    yzmBtn.setEnabled(false);
                    yzmBtn.setTextColor(Color.parseColor("#666666"));
                    // post starts the countdown at once, and the first run already shows 89.
                    handler.post(runnable);
                }

                @Override
                public void onError(String error) {
                    showToast("网络连接失败，请检查网络");
                }
            });
        }
    }

    /**
     * Countdown state shared across runs of the runnable. It is reset to 90 only when a countdown
     * finishes.
     */
    int count = 90;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Tracing from 90: the runs at 0 s through 89 s show 89 down to 0. The run at about 90
            // s sees 0, re-enables the button, restores its label and color, and resets the count.
            if (count <= 0) {
                yzmBtn.setEnabled(true);
                yzmBtn.setTextColor(Color.parseColor("#00C7F3"));
                yzmBtn.setText(R.string.yzm_btn);
                count = 90;
            } else {
                yzmBtn.setText(--count + "S之后重试");
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending countdown tick so it cannot touch yzmBtn after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
    }
}
