/*
 * Builds, entirely in code, a modal notice about the user agreement and privacy policy, with two
 * link labels and two buttons, and reports the user's choice to a listener the caller supplies.
 * The caller constructs the dialog, calls setListener, then shows it; onCreate puts a white
 * rounded card in the centre of a transparent full-screen window. The link labels open OdActivity
 * with a title and a numeric flag that picks the page. The buttons dismiss the dialog and then
 * call onExit or onAgree. The listener field is the only state shared with the caller and is read
 * only in the button handlers.
 */
package com.norsalix.art.coloring.by.number;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HhDialog extends Dialog {
    /**
     * Used to build every view, to look up the display density in dip2px, and to start OdActivity
     * from the link taps.
     */
    final Context context;
    /**
     * Stays null until setListener is called; the button handlers dereference it without a check,
     * so it must be set before either button can be tapped.
     */
    DialogListener listener;

    public HhDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Multiplies dp by the display density and adds 0.5 before the int cast truncates, which
     * rounds positive values to the nearest pixel: at density 1.5, 35 dp gives 52.5 + 0.5 = 53 px,
     * and at density 2, 10 dp gives 20.5, which truncates to 20.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent root fills the window, so the CENTER_IN_PARENT rule below places the
        // card in the middle of the screen rather than at its top.
        RelativeLayout rootLayout = new RelativeLayout(context);
        rootLayout.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout bgLayout = new LinearLayout(context);
        bgLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);//填充色
        gd.setCornerRadius(dip2px(context, 10));
        bgLayout.setBackgroundDrawable(gd);
        // The card spans the full width minus 35 dp on each side, and its height wraps whatever
        // rows are added to it.
        RelativeLayout.LayoutParams bgLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bgLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        bgLP.leftMargin = dip2px(context, 35);
        bgLP.rightMargin = dip2px(context, 35);
        rootLayout.addView(bgLayout, bgLP);

        TextView title = new TextView(context);
        title.setText("用户协议和隐私政策");
        title.setTextSize(16);
        // This padding is in raw pixels, not passed through dip2px, so its visual size varies with
        // screen density while the margins do not.
        title.setPadding(0, 10, 0, 10);
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams title_LP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title_LP.gravity = Gravity.CENTER;
        title_LP.topMargin = dip2px(context, 15);
        title_LP.bottomMargin = dip2px(context, 15);
        bgLayout.addView(title, title_LP);

        TextView message = new TextView(context);
        message.setText("请您务必审慎阅读，并充分理解\"用户协议\"和\"隐私政策\"各条款，包括但不限于：未来为您提供及时通讯、内容分享等服务，我们需要您的手机设备信息、操作日志等个人信息。您可阅读《用户协议》和《隐私政策》了解详细信息。如您同意，请点击\"同意\"开始接受我们的服务。");
        message.setTextSize(16);
        message.setPadding(0, 10, 0, 10);
        message.setTextColor(Color.BLACK);
        message.setGravity(Gravity.LEFT);
        message.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams message_LP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        message_LP.leftMargin = dip2px(context, 15);
        message_LP.rightMargin = dip2px(context, 15);
        bgLayout.addView(message, message_LP);

        // Each of the two links in this row has zero width and weight 1, so they split the row's
        // width equally; the second link is shifted right by its 25 dp left margin.
        LinearLayout linkLL = new LinearLayout(context);
        linkLL.setOrientation(LinearLayout.HORIZONTAL);
        linkLL.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams linkLLLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linkLLLP.leftMargin = dip2px(context, 15);
        linkLLLP.topMargin = dip2px(context, 25);
        linkLLLP.rightMargin = dip2px(context, 15);
        bgLayout.addView(linkLL, linkLLLP);

        TextView yhxy = new TextView(context);
        yhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OdActivity loads the terms page for flag 2 and the privacy page for flag 1; it
                // reads only the flg extra, not the title.
                Intent intent = new Intent(context, OdActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("flg", 2);
                context.startActivity(intent);
            }
        });
        yhxy.setText("《用户协议》");
        yhxy.setTextSize(14);
        yhxy.setGravity(Gravity.CENTER);
        yhxy.setTextColor(Color.BLUE);
        LinearLayout.LayoutParams yhxyLP = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        yhxyLP.weight = 1;
        linkLL.addView(yhxy, yhxyLP);

        TextView yszc = new TextView(context);
        yszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OdActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("flg", 1);
                context.startActivity(intent);
            }
        });
        yszc.setText("《隐私政策》");
        yszc.setTextSize(14);
        yszc.setGravity(Gravity.CENTER);
        yszc.setTextColor(Color.BLUE);
        LinearLayout.LayoutParams yszcLP = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        yszcLP.leftMargin = dip2px(context, 25);
        yszcLP.weight = 1;
        linkLL.addView(yszc, yszcLP);




        LinearLayout btnLayout = new LinearLayout(context);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams btnLayoutLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dip2px(context, 40));
        btnLayoutLP.bottomMargin = dip2px(context, 30);
        btnLayoutLP.topMargin = dip2px(context, 25);
        btnLayoutLP.leftMargin = dip2px(context, 15);
        btnLayoutLP.rightMargin = dip2px(context, 15);
        bgLayout.addView(btnLayout, btnLayoutLP);

        Button exitBtn = new Button(context);
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so it is already closed when
                // the host finishes or starts the next screen.
                dismiss();
                listener.onExit();
            }
        });
        exitBtn.setText("退出");
        exitBtn.setTextSize(12);
        exitBtn.setGravity(Gravity.CENTER);
        exitBtn.setTextColor(Color.WHITE);
        GradientDrawable d = new GradientDrawable();
        d.setColor (Color.rgb(23, 203, 160) );//填充色
        d.setCornerRadius (dip2px(context, 20)) ;
        exitBtn.setBackgroundDrawable(d);
        LinearLayout.LayoutParams exitBtnLP = new LinearLayout.LayoutParams(
                0, dip2px(context, 35));
        exitBtnLP.weight = 1;
        exitBtnLP.rightMargin = dip2px(context, 25);
        btnLayout.addView(exitBtn, exitBtnLP);

        Button submitBtn = new Button(context);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onAgree();
            }
        });
        submitBtn.setText("同意");
        submitBtn.setTextSize(12);
        submitBtn.setGravity(Gravity.CENTER);
        submitBtn.setTextColor(Color.WHITE);
        GradientDrawable d1 = new GradientDrawable();
        d1.setColor (Color.rgb(23, 203, 160) );//填充色
        d1.setCornerRadius (dip2px(context, 20)) ;
        submitBtn.setBackgroundDrawable(d1);
        LinearLayout.LayoutParams submitBtnLP = new LinearLayout.LayoutParams(
                0, dip2px(context, 35));
        submitBtnLP.weight = 1;
        submitBtnLP.leftMargin = dip2px(context, 25);
        btnLayout.addView(submitBtn, submitBtnLP);

        // setCancelable(false) runs after setCanceledOnTouchOutside, and with it the back key
        // cannot cancel the dialog; the buttons are what close it.
        setContentView(rootLayout);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        // The transparent window background hides the default dialog frame, so only the rounded
        // card shows. The MATCH_PARENT layout makes the root cover the whole screen, which lets
        // the centring work.
        getWindow().setBackgroundDrawable(new ColorDrawable(
                getContext().getResources().getColor(android.R.color.transparent)
        ));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Each button calls one of these methods once, after the dialog has been dismissed.
     */
    interface DialogListener {
        void onAgree();

        void onExit();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
