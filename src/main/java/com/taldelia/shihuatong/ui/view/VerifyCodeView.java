/*
 * Draws a row of rounded boxes that show the digits typed into a hidden, transparent EditText
 * inside the layout, and reports the code once every box is filled. Each text change runs
 * updateDigits, which rebuilds the digits array and inputLength and then schedules a redraw.
 * onDraw reads those two fields to pick the highlighted box and the characters to draw. Tapping
 * the layout focuses the hidden field and opens the soft keyboard. codeCount, digits and the
 * field's length filter must stay in step, and setCodeCount keeps them so.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;

public class VerifyCodeView extends RelativeLayout {

  /**
   * Box sizes are held in pixels, converted from dp when the instance is built; at density 2.75 a
   * 6dp gap becomes 17px after rounding.
   */
  private int codeCount = 4;
  private int boxWidth = dpToPx(36);
  private int boxHeight = dpToPx(36);
  private int boxSpacing = dpToPx(6);
  private int cornerRadius = dpToPx(5);

  private Context context;

  public VerifyCodeView(Context context) {
    super(context);
    this.context = context;
    initViews();
  }

  public VerifyCodeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initViews();
  }

  /**
   * Holds the real text; with no background, no cursor and transparent text, only the boxes drawn
   * in onDraw are visible.
   */
  private EditText codeEditText;
  private Paint strokePaint, textPaint;

  /**
   * One single-character string per box; null marks an empty box, which onDraw leaves without
   * text.
   */
  private String[] digits = new String[codeCount];
  /**
   * Number of characters in the field, which is also the index of the highlighted box; when it
   * equals codeCount no box is highlighted.
   */
  private int inputLength = 0;

  private void initViews() {
    setWillNotDraw(false); // 必须设置为false可以得到回调
    strokePaint = new Paint();  // 画矩形框
    strokePaint.setAntiAlias(true);
    strokePaint.setStrokeWidth(dpToPx(1));
    textPaint = new Paint(); // 画文字
    textPaint.setAntiAlias(true);
    textPaint.setColor(ContextCompat.getColor(context,R.color.text_color_primary));
    textPaint.setTextSize(dpToPx(24));
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTypeface(FontManager.getInstance().getTypeface(4));

    codeEditText = new EditText(getContext());
    codeEditText.setBackground(null);
    codeEditText.setCursorVisible(false);
    // The length filter stops typing past codeCount characters, so digits normally never
    // overflows.
    codeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeCount)});
    codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    codeEditText.setTextColor(Color.TRANSPARENT);
    addView(codeEditText);
    // Returning false from onCreateActionMode keeps the text selection menu from opening, so copy
    // and paste actions are not offered on the hidden field.
    codeEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
      @Override
      public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
      }

      @Override
      public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
      }

      @Override
      public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
      }

      @Override
      public void onDestroyActionMode(ActionMode mode) {

      }
    });
    codeEditText.addTextChangedListener(new TextWatcher() {
      public void onTextChanged(CharSequence s, int paramInt1, int paramInt2, int paramInt3) {
        updateDigits(s.toString());
      }

      public void afterTextChanged(Editable paramEditable) {

      }

      public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2,
          int paramInt3) {
      }
    });

    // 通过点击弹出输入法
    setOnClickListener(this::showKeyboard);
  }

  private void showKeyboard(View v) {
    // Focus comes first because the input method is shown for a focused view.
    codeEditText.requestFocus();
    InputMethodManager inputManager =
        (InputMethodManager) getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
    inputManager.showSoftInput(codeEditText, 0);
  }

  /**
   * Rebuilds digits from the whole text: "12" with four boxes gives ["1","2",null,null] and
   * inputLength 2, so box 2 is highlighted. The listener fires only when the length equals
   * codeCount exactly.
   */
  private void updateDigits(String input) {
    digits = new String[codeCount];
    int index = 0;
    for (int len = input.length(); index < len; index++) {
      if (index < codeCount) {
        digits[index] = input.substring(index, index + 1);
      }
    }
    inputLength = index;
    postInvalidate();
    if (index == codeCount && completeListener != null) {
      completeListener.onComplete(input);
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // 计算出开始绘制的x坐标，以中线为基准分别向左右两边减一半的宽度
    int baseSpace = boxWidth * codeCount +
        boxSpacing * (codeCount - 1);
    // Centers the row: four 36px boxes with 6px gaps span 162px, so in a 300px-wide view startX is
    // 69.
    int startX = (getWidth() - baseSpace) / 2;
    for (int i = 0; i < codeCount; i++) {
      //每个框start的左边都是与上一个框的间距加上框的宽度
      int left = startX + (boxWidth + boxSpacing) * i;
      int top = (getHeight() - boxHeight) / 2;
      int right = left + boxWidth;
      int bottom = top + boxHeight;
      strokePaint.setStyle(Paint.Style.STROKE);
      // The box at inputLength, the next one to fill, gets the active stroke and fill colours;
      // every other box uses the idle pair.
      if (i == this.inputLength) {
        strokePaint.setColor(ContextCompat.getColor(context,R.color.brand_color));
      } else {
        strokePaint.setColor(ContextCompat.getColor(context,R.color.component_button_gy));
      }
      canvas.drawRoundRect(new RectF(left, top, right, bottom), cornerRadius, cornerRadius, strokePaint);
      strokePaint.setStyle(Paint.Style.FILL);
      if (i == this.inputLength) {
        strokePaint.setColor(ContextCompat.getColor(context,R.color.options_color_active));
      } else {
        strokePaint.setColor(ContextCompat.getColor(context,R.color.bg_color_secondarycontainer));
      }
      canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, strokePaint);
      if (digits[i] != null) {
        float x = left + boxWidth / 2;
        // Moves the baseline down from the box centre by half of ascent plus descent, so the
        // text's vertical middle sits at the centre; ascent is negative, which is why the sum is
        // subtracted.
        float y =
            (top + boxHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2);
        canvas.drawText(digits[i], x, y, textPaint);
      }
    }
  }

  private OnCodeCompleteListener completeListener;

  public void setOnCodeCompleteListener(OnCodeCompleteListener listener) {
    completeListener = listener;
  }

  /**
   * Resizes digits and the length filter together; the boxes stay blank until the next text change
   * fills digits again.
   */
  public void setCodeCount(int count) {
    codeCount = count;
    digits = new String[codeCount];
    codeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeCount)});
    postInvalidate();
  }

  public interface OnCodeCompleteListener {
    void onComplete(String content);
  }

  public void clear() {
    // Setting empty text also runs updateDigits through the watcher, which empties digits as well.
    codeEditText.setText("");
    inputLength = 0;
    postInvalidate();
  }

  private int dpToPx(float value) {
    // Rounds to the nearest pixel by adding 0.5 before truncating.
    final float scale = getResources().getDisplayMetrics().density;
    return (int) (value * scale + 0.5f);
  }
}
