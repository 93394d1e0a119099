/*
 * A compound input control that inflates a layout holding a caption, a text field, a unit label
 * and a clear button, and fills them from XML attributes. The system keyboard is kept closed, so
 * text reaches the field through insertChar, insertDecimalSeparator and deleteChar, called from
 * outside. getValue and getIntValue parse the text through SupportMath. Focus changes swap
 * background colours, show or hide the clear button and notify the EditStartedListener. Every text
 * change notifies the ValueChangedListener.
 */
package sk.garvirio.percenta;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.DecimalFormatSymbols;

/**
 *  Vlastný editbox
 */
public class LabeledEdit extends ConstraintLayout {

    /** Listener pre spustenie zmeny
     */

    public interface EditStartedListener {
        /**
         * Receives true when the text field gains focus and false when it loses it.
         */
        void onEditStarted(boolean started);
    }

    /**
     * Listener pre zmenu hodnoty v editboxe
     */

    public interface ValueChangedListener {
        /**
         * Fires after every text change, including setText, the clear button and the insert or
         * delete methods; callers read the new value through getValue or getText.
         */
        void onValueChanged();
    }

    private ValueChangedListener valueChangedListener;
    private EditStartedListener editStartedListener;
    /**
     * Holds what inflate returns with this control as root; all child view lookups go through it.
     */
    View childView;

    /**
     * Nastaví listener pre zmenu hodnoty
     * @param valueChangedListener Inštancia listenera zmeny hodnoty
     */

    public void setValueChangedListener(ValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }

    /**
     *  Nastaví listener pre spustenie zmeny hodnoty
     * @param editStartedListener Inštancia listenera pre spustenie zmeny hodnoty
     */
    public void setEditStartedListener(EditStartedListener editStartedListener) {
        this.editStartedListener = editStartedListener;
    }

    /**
     * Vráti aktuálnu textovú hodnotu
     * @return Textová hodnota editboxu
     */

    public String getText() {
        String res;
        AppCompatEditText textEdit = this.childView.findViewById(R.id.txtValue);
        Editable ed = textEdit.getText();
        // A null Editable is read as an empty string, so callers never get null.
        if (ed == null) {
           res = "";
        } else {
            res = ed.toString();
        }
        return res;
    }

    /**
     *  Vráti hodnotu editboxu ako číslo
     * @return Číslo z textovej hodnoty editboxu
     */
    public double getValue() {
        String v = getText();
        // Empty or unparsable text gives 0, so an empty field and "0" read the same.
        // NumberFormat.parse may stop early, so text with a numeric prefix, such as "12abc", is
        // accepted as 12.
        if (TextUtils.isEmpty(v) || ! SupportMath.isNumeric(v)) {
            return 0;
        } else {
            return SupportMath.getNumber(v);
        }
    }

    /**
     * Vráti celočíselnú hodnotu editboxu
     * @return Celočíselná hodnota z textovej hodnoty editboxu
     */


    public int getIntValue() {
        String v = getText();
        if (TextUtils.isEmpty(v) || ! SupportMath.isNumeric(v)) {
            return 0;
        } else {
            // Fractions are cut off by intValue, so text parsed as 7.9 gives 7.
            return SupportMath.getIntNumber(v);
        }
    }

    /**
     * Nastaví do editboxu daný text
     *  @param text Nastavovaný text do editboxu
     */

    public void setText(String text) {
        AppCompatEditText textEdit = this.childView.findViewById(R.id.txtValue);
        // This triggers the text watcher, so the ValueChangedListener fires for programmatic
        // changes too.
        textEdit.setText(text);
    }

    /**
     * Nastaví popisok editboxu
     * @param text Popisok
     */
    public void setCaption(String text) {
        AppCompatTextView label = this.childView.findViewById(R.id.lblCaption);
        label.setText(text);
    }

    /**
     * Nastaví jednotku editboxu
     * @param text Nastavovaná jednotka
     */
    public void setUnit(String text) {
        AppCompatTextView lbl = this.childView.findViewById(R.id.lblUnit);
        lbl.setText(text);
    }


    public LabeledEdit(Context context) {
        super(context);
        // The layout must be inflated before init, because init looks up the child views in it.
        childView = inflate(context, R.layout.control_labeled_edit, this);
        init(null, 0);
    }

    public LabeledEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        childView = inflate(context, R.layout.control_labeled_edit, this);
        init(attrs, 0);
    }

    public LabeledEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        childView = inflate(context, R.layout.control_labeled_edit, this);
        init(attrs, defStyle);
    }


    private void init(AttributeSet attrs, int defStyle) {

        valueChangedListener = null;
        editStartedListener = null;
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.LabeledEdit, defStyle, 0);

        // The finally block recycles the TypedArray even if a lookup or setText throws.
        try {

            AppCompatTextView lblCaption = this.childView.findViewById(R.id.lblCaption);
            AppCompatEditText txtValue = this.childView.findViewById(R.id.txtValue);
            AppCompatTextView lblUnit = this.childView.findViewById(R.id.lblUnit);

            // A missing attribute gives null, which shows as empty text.
            lblCaption.setText(a.getString(R.styleable.LabeledEdit_caption));
            // The initial value is set before the text watcher is added below, so it does not
            // notify a listener.
            txtValue.setText(a.getString(R.styleable.LabeledEdit_value));
            lblUnit.setText(a.getString(R.styleable.LabeledEdit_unit));

        } finally {
            a.recycle();
        }

        final AppCompatEditText value = this.childView.findViewById(R.id.txtValue);
        final AppCompatImageButton btnClear = findViewById(R.id.btnClear);

        value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Listeners are optional; init clears them and the setters may be given null.
                if (valueChangedListener != null) {
                    valueChangedListener.onValueChanged();
                }
            }
        });

        final AppCompatTextView lblCaption = this.childView.findViewById(R.id.lblCaption);
        final AppCompatTextView lblUnit = this.childView.findViewById(R.id.lblUnit);
        // Touching the caption moves focus to the text field; returning true consumes the touch.
        lblCaption.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                value.requestFocus();
                return true;
            }
        });

        lblUnit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                value.requestFocus();
                return true;
            }
        });

        value.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focused field and its surroundings get the dark background and show the
                // clear button. INVISIBLE rather than GONE keeps the button's space, so the layout
                // does not shift.
                if (hasFocus) {
                    btnClear.setVisibility(View.VISIBLE);
                    childView.setBackgroundColor(getResources().getColor(R.color.bgDark));
                    v.setBackgroundColor(getResources().getColor(R.color.bgDark));
                    btnClear.setBackgroundColor(getResources().getColor(R.color.bgDark));

                } else {
                    btnClear.setVisibility(View.INVISIBLE);
                    childView.setBackgroundColor(getResources().getColor(R.color.bgLight));
                    v.setBackgroundColor(getResources().getColor(R.color.bgLight));
                    btnClear.setBackgroundColor(getResources().getColor(R.color.bgLight));

                }
                // The listener is called after the colours have changed, on both gaining and
                // losing focus.
                if (editStartedListener != null) {
                    editStartedListener.onEditStarted(hasFocus);
                }
            }
        });

        value.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The event first goes to the field's own handler, so cursor placement and
                // selection still work. The soft keyboard is then hidden, and returning true stops
                // further handling.
                v.onTouchEvent(event);                    // Call native handler
                // Systémovú klávesnicu skryjeme
                InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm!=null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                }
                return true; // Consume touch event
            }
        });

        // TYPE_NULL keeps the soft keyboard from opening, and setTextIsSelectable keeps a visible
        // cursor. setRawInputType then changes only the reported content type to number.
        value.setInputType(InputType.TYPE_NULL);
        value.setTextIsSelectable(true);
        value.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty text still counts as a change, so the ValueChangedListener fires.
                value.setText("");
            }
        });


    }

    /**
     * Vloží do editboxu text na pozíciu kurzora
     * @param c Vkladaný znak
     */
    public void insertChar(String c) {
        AppCompatEditText textEdit = this.childView.findViewById(R.id.txtValue);
        Editable txt = textEdit.getText();
        if (txt != null) {
            // The text goes in at the selection start; selected text is not replaced.
            int pos = textEdit.getSelectionStart();
            txt.insert(pos, c);
        }
    }

    /**
     * Vloží do editboxu decimálny separátor podľa lokálneho nastavenia
     */
    public void insertDecimalSeparator() {
        String txt = getText();
        // Allows only one separator and checks for both comma and dot whatever the locale. So
        // "3,5" or "3.5" is left unchanged.
        if (txt.contains(",") || txt.contains(".")) {
            return;
        }
        // An empty field first gets "0", so the separator is never the first character.
        if (txt.length() == 0) {
            insertChar("0");
        }
        // The separator comes from the default locale, for example '.' or ','.
        insertChar("" + DecimalFormatSymbols.getInstance().getDecimalSeparator());
    }

    /**
     * Vymaže znak vľavo pred aktuálnou pozíciou kurzora
     */
    public void deleteChar() {
        AppCompatEditText textEdit = this.childView.findViewById(R.id.txtValue);
        int pos = textEdit.getSelectionStart();
        Editable txt = textEdit.getText();
        // A cursor at 0 has nothing to its left, and a negative position means there is no
        // selection, so both return without change.
        if (pos <= 0 || txt == null) {
            return;
        }
        // Removes exactly one character, the one just before the cursor.
        txt.delete(pos - 1, pos);
    }
}
