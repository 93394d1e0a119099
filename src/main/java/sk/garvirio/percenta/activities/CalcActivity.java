/*
 * Runs one calculator screen. It takes a Calculator from the launching Intent's "calc" extra, or
 * builds a default one, then picks a two- or three-input layout and wires the inputs, a custom
 * keypad and a details panel. Keypad presses go to whichever input last reported that editing
 * started. Each value change reruns calculate(), which pushes the inputs into the calculator and
 * shows its result and details. The calculation is stored through CalculationViewModel on back, on
 * pause and before clearing, and isSaving stops the pause that follows a back press from storing
 * it a second time.
 */
package sk.garvirio.percenta.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import sk.garvirio.percenta.LabeledEdit;
import sk.garvirio.percenta.R;
import sk.garvirio.percenta.SupportMath;
import sk.garvirio.percenta.calculators.Calculator;
import sk.garvirio.percenta.calculators.CalculatorFactory;
import sk.garvirio.percenta.calculators.Enums;

public class CalcActivity extends AppCompatActivity {

    /**
     * Calculator whose inputs, result and details this screen shows. It is set once in
     * initializeCalculator and is the object handed to history saving.
     */
    private Calculator selectedCalculator;
    /**
     * Cached kind of selectedCalculator. It decides the layout, whether input3 exists and how
     * input3 is read in calculate().
     */
    private Enums.CalcKind selectedCalcKind;

    /**
     * Target of keypad presses. An input sets it when it reports that editing started and clears
     * it when that same input reports that editing stopped, so null means keypad presses are
     * ignored.
     */
    private LabeledEdit currentInput;
    private LabeledEdit input1;
    private LabeledEdit input2;
    private LabeledEdit input3;
    private AppCompatTextView result;
    /**
     * Details text from the last calculate() or clearAll(). It only reaches the screen when
     * switchDetails opens the panel.
     */
    private Spanned details;
    /**
     * True while the ViewSwitcher shows the details child. Only switchDetails flips it.
     */
    private boolean details_shown;
    private ViewSwitcher viewSwitcher;

    private CalculationViewModel viewModel;
    /**
     * Set by onBackPressed so that the onPause after finishing does not store the same calculation
     * again.
     */
    private boolean isSaving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSaving = false;

        viewModel = ViewModelProviders.of(this).get(CalculationViewModel.class);

        // This must run before setContentView, because the layout choice reads selectedCalcKind.
        initializeCalculator();

        // Only kinds that support a third input get the three-input layout. For every other kind,
        // input3 is never looked up and stays null.
        if (Calculator.supportsInput3(selectedCalcKind))
            setContentView(R.layout.activity_calc3);
        else
            setContentView(R.layout.activity_calc2);

        initializeBar();
        initializeInput1();
        initializeInput2();
        if (Calculator.supportsInput3(selectedCalcKind)) {
            initializeInput3();
        }
        initializeResult();
        initializeDetails();
        // The keypad listeners act only once an input has become currentInput, so the order of
        // wiring does not matter to them.
        initializeKeypad();
    }

    private void initializeCalculator() {
        Intent intent = getIntent();
        // The extra is used only if it is present and deserializes to a Calculator. Any other case
        // falls back to a fresh percenta calculator from the factory.
        if (intent.hasExtra("calc") && intent.getSerializableExtra("calc") instanceof Calculator)
            selectedCalculator = (Calculator)intent.getSerializableExtra("calc");
        else
            selectedCalculator = CalculatorFactory.createCalculator(Enums.CalcKind.percenta);

        // The calculator gets the application context, which outlives this activity.
        selectedCalculator.setContext(getApplicationContext());

        selectedCalcKind = selectedCalculator == null ? Enums.CalcKind.percenta : selectedCalculator.getCalcKind();
    }

    private void initializeBar() {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the Up arrow and
        // the title are set only when one exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(selectedCalculator.getCalculatorName());
        }
    }

    private void initializeInput1() {
        input1 = findViewById(R.id.input1);
        input1.setCaption(selectedCalculator.getInput1Caption());
        input1.setUnit(selectedCalculator.getInput1Unit());
        // Every edit recalculates, so the result follows the inputs live.
        input1.setValueChangedListener(new LabeledEdit.ValueChangedListener() {
            @Override
            public void onValueChanged() {
                calculate();
            }
        });
        input1.setEditStartedListener(new LabeledEdit.EditStartedListener() {
            @Override
            public void onEditStarted(boolean isEditStarted) {
                // Starting to edit this field makes it the keypad target and closes the details
                // panel if it is open. A stop event clears currentInput only when this field is
                // still the target, so one field's stop cannot undo a later field's start.
                if (isEditStarted == true && currentInput != input1) {
                    currentInput = input1;
                    if (details_shown)
                        switchDetails();
                } else if (currentInput == input1) {
                    currentInput = null;
                }
            }
        });
    }

    private void initializeInput2() {
        input2 = findViewById(R.id.input2);
        input2.setCaption(selectedCalculator.getInput2Caption());
        input2.setUnit(selectedCalculator.getInput2Unit());
        // Same live recalculation as input1.
        input2.setValueChangedListener(new LabeledEdit.ValueChangedListener() {
            @Override
            public void onValueChanged() {
                calculate();
            }
        });
        input2.setEditStartedListener(new LabeledEdit.EditStartedListener() {
            @Override
            public void onEditStarted(boolean isEditStarted) {
                // Same target bookkeeping as input1, for input2.
                if (isEditStarted == true && currentInput != input2) {
                    currentInput = input2;
                    if (details_shown)
                        switchDetails();
                } else if (currentInput == input2) {
                    currentInput = null;
                }
            }
        });
    }

    /**
     * Called only when supportsInput3 is true for the selected kind.
     */
    private void initializeInput3() {
        input3 = findViewById(R.id.input3);
        input3.setCaption(selectedCalculator.getInput3Caption());
        input3.setUnit(selectedCalculator.getInput3Unit());
        input3.setValueChangedListener(new LabeledEdit.ValueChangedListener() {
            @Override
            public void onValueChanged() {
                calculate();
            }
        });
        input3.setEditStartedListener(new LabeledEdit.EditStartedListener() {
            @Override
            public void onEditStarted(boolean isEditStarted) {
                // Same target bookkeeping as input1, for input3.
                if (isEditStarted == true && currentInput != input3) {
                    currentInput = input3;
                    if (details_shown)
                        switchDetails();
                } else if (currentInput == input3) {
                    currentInput = null;
                }
            }
        });
    }

    private void initializeResult() {
        // Only the result label changes later. The prefix and suffix are fixed texts from the
        // calculator and are set once here.
        result = findViewById(R.id.lblResult);
        AppCompatTextView resultPrefix = findViewById(R.id.lblResultPrefix);
        resultPrefix.setText(selectedCalculator.getResultPrefix());
        AppCompatTextView resultSuffix = findViewById(R.id.lblResultSuffix);
        resultSuffix.setText(selectedCalculator.getResultSuffix());
    }

    private void initializeDetails() {
        // The panel starts hidden. This assumes the ViewSwitcher starts on its non-details child,
        // which keeps it in step with switchDetails' toggling.
        details_shown = false;

        AppCompatImageButton btnCLR = findViewById(R.id.btn_c);
        btnCLR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAll();
            }
        });

        AppCompatImageButton btnShowDetails = findViewById(R.id.btn_detail);
        btnShowDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDetails();
            }
        });

        // These fades play on every showNext() in switchDetails.
        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        viewSwitcher = findViewById(R.id.viewswitcher);
        viewSwitcher.setInAnimation(in);
        viewSwitcher.setOutAnimation(out);
    }

    /**
     * Each digit button sends its one-character string to insertChar. Backspace, next and
     * separator go to their own helpers. Digits, separator and backspace do nothing while
     * currentInput is null.
     */
    private void initializeKeypad() {
        AppCompatButton btn0 = findViewById(R.id.btn_calc_0);
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertChar ("0");
            }
        });

        AppCompatButton btn1 = findViewById(R.id.btn_calc_1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertChar ("1");
            }
        });

        AppCompatButton btn2 = findViewById(R.id.btn_calc_2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertChar ("2");
            }
        });

        AppCompatButton btn3 = findViewById(R.id.btn_calc_3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertChar ("3");
            }
        });

        AppCompatButton btn4 = findViewById(R.id.btn_calc_4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertChar ("4");
            }
        });

        AppCompatButton btn5 = findViewById(R.id.btn_calc_5);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertChar ("5");
            }
        });

        AppCompatButton btn6 = findViewById(R.id.btn_calc_6);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertChar ("6");
            }
        });

        AppCompatButton btn7 = findViewById(R.id.btn_calc_7);
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertChar ("7");
            }
        });

        AppCompatButton btn8 = findViewById(R.id.btn_calc_8);
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertChar ("8");
            }
        });

        AppCompatButton btn9= findViewById(R.id.btn_calc_9);
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertChar ("9");
            }
        });

        AppCompatImageButton btnBackSpace= findViewById(R.id.btn_backspace);
        btnBackSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChar();
            }
        });

        AppCompatImageButton btnNext= findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNextFocus();
            }
        });

        AppCompatButton btnSep = findViewById(R.id.btn_calc_Sep);
        btnSep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertDecimalSeparator ();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow goes through onBackPressed so that it triggers the same history save as the
        // system back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Raised before saving, so the onPause that comes after finishing sees it and skips its
        // own save.
        isSaving = true;
        saveHistory();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving without a back press still stores the calculation. This happens on each pause
        // that is not preceded by a back press.
        if (isSaving == false)
            saveHistory();
    }

    private void insertChar(String character) {
        // Keypad input is dropped while no field is being edited.
        if (currentInput != null) {
            currentInput.insertChar(character);
        }
    }

    private void insertDecimalSeparator() {
        if (currentInput != null) {
            currentInput.insertDecimalSeparator();
        }
    }

    private void deleteChar() {
        if (currentInput != null) {
            currentInput.deleteChar();
        }
    }

    /**
     * Cycles focus from input1 to input2, then to input3 when it exists, then back to input1; with
     * two inputs it alternates. If no input has focus, nothing changes.
     */
    private void setNextFocus() {
        if (input1.hasFocus()) {
            input2.requestFocus();
        } else if (input2.hasFocus()) {
            if (Calculator.supportsInput3(selectedCalcKind))
                input3.requestFocus();
            else
                input1.requestFocus();
        }
        else if (Calculator.supportsInput3(selectedCalcKind) && input3.hasFocus()) {
            input1.requestFocus();
        }
    }

    /**
     * Every input the layout has must pass SupportMath.isNumeric. A single empty or non-numeric
     * field makes calculate() blank the result.
     */
    private boolean canCalculate() {
        if (Calculator.supportsInput3(selectedCalcKind)) {
            return SupportMath.isNumeric(input1.getText())
                    && SupportMath.isNumeric(input2.getText())
                    && SupportMath.isNumeric(input3.getText());
        } else {
            return SupportMath.isNumeric(input1.getText())
                    && SupportMath.isNumeric(input2.getText());
        }
    }

    private void calculate() {
        if (canCalculate()) {
            double val1 = input1.getValue();
            double val2 = input2.getValue();
            // val3 stays 0 for kinds not named below, so setInput3 always receives a defined
            // value.
            double val3 = 0;
            // The umernost kinds read input3 as a double. The zisk kind reads it through
            // getIntValue, widened back to double.
            if (selectedCalcKind == Enums.CalcKind.umernost || selectedCalcKind == Enums.CalcKind.umernostNepriama) {
                val3 = input3.getValue();
            } else if (selectedCalcKind == Enums.CalcKind.zisk) {
                val3 = input3.getIntValue();
            }

            // All three inputs are set before calculateWithResult produces the display text.
            // getDetails is read afterwards, so it describes this same calculation.
            selectedCalculator.setInput1(val1);
            selectedCalculator.setInput2(val2);
            selectedCalculator.setInput3(val3);
            result.setText(selectedCalculator.calculateWithResult());
            details = selectedCalculator.getDetails();
        } else {
            // Details are cleared too, so opening the panel cannot show text from an earlier valid
            // calculation.
            result.setText("");
            details = Html.fromHtml("");
        }
    }

    private void clearAll() {
        if (selectedCalculator != null) {
            // The calculation is saved before its inputs are zeroed; saving afterwards would store
            // zeros.
            saveHistory();
            selectedCalculator.clearDetails();
            selectedCalculator.setInput1(0.0);
            selectedCalculator.setInput2(0.0);
            selectedCalculator.setInput3(0.0);
        }

        input1.setText("");
        input2.setText("");
        if (Calculator.supportsInput3(selectedCalcKind)) {
            input3.setText("");
        }
        result.setText("");
        details = Html.fromHtml("");
        // An open panel is blanked at once, because switchDetails copies the details only when
        // opening.
        if (details_shown) {
            AppCompatTextView lblDetaily = findViewById(R.id.lblDetaily);
            lblDetaily.setText("");
        }

        input1.requestFocus();
    }

    private void switchDetails() {
        // Opening copies the current details into the label and shows the pressed icon. Closing
        // only restores the icon and leaves the label's text until the next opening.
        if (details_shown == false) {
            AppCompatImageButton btnShowDetails = findViewById(R.id.btn_detail);
            btnShowDetails.setImageResource(R.drawable.ic_detaily_pressed);
            AppCompatTextView lblDetaily = findViewById(R.id.lblDetaily);
            lblDetaily.setText(details);
        } else {
            AppCompatImageButton btnShowDetails = findViewById(R.id.btn_detail);
            btnShowDetails.setImageResource(R.drawable.ic_detaily);
        }

        details_shown = !details_shown;
        // On the two-child switcher, showNext alternates the children and so stays in step with
        // details_shown.
        viewSwitcher.showNext();
    }

    private void saveHistory() {
        // The view model decides through calc.canBeSaved() whether anything is stored.
        viewModel.insertHistoryItem(selectedCalculator);
    }

}
