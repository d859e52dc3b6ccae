/*
 * Shows a question line with an answer line beneath it that expands and collapses. The constructor
 * inflates the layout, fills both texts from the XML attributes, and ends folded. After that,
 * changeStatus sets the shared open flag and the answer's visibility, whether it is called from
 * code or from a tap on the question.
 */
package com.welnorex.zss.widget.commonWidegt;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnorex.zss.R;

/**
 * A question of the help page with its answer below it (attributes zqav_question, zqav_answer).
 * The answer starts folded; changeStatus(true) unfolds it, and a tap on the question toggles it.
 */
public class ZssQAndAView extends LinearLayout {
    public TextView tvQuestion;
    public TextView tvAnswer;
    public boolean open;

    public ZssQAndAView(Context context) {
        this(context, null);
    }

    public ZssQAndAView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Passing true attaches the inflated rows to this vertical LinearLayout, so findViewById
        // on the next lines can see them.
        LayoutInflater.from(context).inflate(R.layout.zss_q_and_a_view, this, true);
        tvQuestion = findViewById(R.id.tv_question);
        tvAnswer = findViewById(R.id.tv_answer);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZssQAndAView);
        try {
            tvQuestion.setText(typedArray.getString(R.styleable.ZssQAndAView_zqav_question));
            tvAnswer.setText(typedArray.getString(R.styleable.ZssQAndAView_zqav_answer));
        } finally {
            // Recycling in finally gives the attribute array back even if setting a text throws.
            typedArray.recycle();
        }
        tvQuestion.setOnClickListener(v -> changeStatus(!open));
        // Runs after the click listener is set, so a new view always starts folded with open
        // false.
        changeStatus(false);
    }

    public void changeStatus(boolean open) {
        this.open = open;
        // GONE also frees the answer's space, so the view shrinks to the question's height when
        // folded.
        tvAnswer.setVisibility(open ? VISIBLE : GONE);
    }
}
