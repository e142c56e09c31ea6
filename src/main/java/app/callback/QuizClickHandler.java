/*
 * A single click listener shared by many unrelated widgets. The kind given at construction decides
 * both how target is cast and which of fifteen actions runs. Kinds 0 to 13 each have their own
 * branch, and every other value hides a ViewHolder's view. A kind paired with a target of the
 * wrong type fails with ClassCastException at click time.
 */
package app.callback;

import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.code.bibleproject.activity.ApplyOverlayGuideActivity;
import com.code.bibleproject.activity.QuizActivity;
import com.google.android.material.datepicker.j_2;
import com.google.android.material.datepicker.k_2;
import com.google.android.material.textfield.TextInputLayout;

import dialog.DialogButtonHolder;
import fragment.QuizFragment;
import func.AdSlotRef;
import pages.PageAnimator;
import popup.AdCloseDialog;
import privacy.PrivacyHolder;
import textfield.DropdownIconDelegate;
import textfield.EditTextIconDelegate;
import textfield.EndIconBase;
import textfield.InputIconDelegate;
import trigger.ActionTrigger;
import views.ViewHolder;

public final class QuizClickHandler implements View.OnClickListener {
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to.
     */
    public final Object target;

    public QuizClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ApplyOverlayGuideActivity) this.target).finish();
                return;
            case 1:
                ((MainPopupCallback) this.target).content.presenter.load();
                return;
            case 2:
                // Clears the text, then refreshes the end icon's drawable state. A null Editable
                // skips only the clear; the refresh still runs.
                EndIconBase endIcon = (EditTextIconDelegate) this.target;
                Editable text = endIcon.layout.getEditText().getText();
                if (text != null) {
                    text.clear();
                }
                TextInputLayout textInputLayout = endIcon.layout;
                textInputLayout.refreshEndIconDrawableState();
                return;
            case 3:
                DropdownIconDelegate dropdownIcon = (DropdownIconDelegate) this.target;
                DropdownIconDelegate.showDropdown(dropdownIcon, (AutoCompleteTextView) dropdownIcon.layout.getEditText());
                return;
            case 4:
                // The toggle runs only when the layout has an EditText. Otherwise the click does
                // nothing, not even the icon refresh.
                InputIconDelegate passwordToggle = (InputIconDelegate) this.target;
                EditText editText = passwordToggle.layout.getEditText();
                if (editText != null) {
                    // The selection end is read before the transformation is swapped and put back
                    // afterward, so the cursor keeps its place. A value below zero means there is
                    // no selection, and nothing is restored.
                    int selectionEnd = editText.getSelectionEnd();
                    // If the field currently masks its text, the masking is removed. Otherwise
                    // PasswordTransformationMethod is applied, so each click flips between the
                    // two.
                    if (InputIconDelegate.hasPasswordTransformation(passwordToggle)) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    TextInputLayout textInputLayout2 = passwordToggle.layout;
                    textInputLayout2.refreshEndIconDrawableState();
                    return;
                }
                return;
            case 5:
                j_2 picker = (j_2) this.target;
                // g is switched between 1 and 2 through b. Any other value of g leaves the click
                // without effect.
                int i = picker.g;
                if (i == 2) {
                    picker.b(1);
                    return;
                } else {
                    if (i == 1) {
                        picker.b(2);
                        return;
                    }
                    return;
                }
            case 6:
                k_2 pickerDialog = (k_2) this.target;
                Button button = pickerDialog.o;
                pickerDialog.b();
                throw null;
            case 7:
                DialogButtonHolder dialogButtonHolder = (DialogButtonHolder) this.target;
                Button dialogButton = dialogButtonHolder.button;
                // Sends message what 1 carrying value as obj to the holder's handler, so the
                // reaction runs wherever that handler's looper is.
                dialogButtonHolder.handler.obtainMessage(1, dialogButtonHolder.value).sendToTarget();
                return;
            case 8:
                AdCloseDialog adCloseDialog = (AdCloseDialog) this.target;
                // The dialog is dismissed first, then the ad slot callback runs if one is set.
                // With a null slot, the click only closes the dialog.
                adCloseDialog.dismiss();
                AdSlotRef adSlotRef = adCloseDialog.adSlot;
                if (adSlotRef != null) {
                    adSlotRef.invoke();
                    return;
                }
                return;
            case 9:
                ((ActionTrigger) this.target).trigger();
                return;
            case 10:
                // Collapses the expanded action view if there is one; with none the click has no
                // effect.
                ((Toolbar) this.target).collapseActionView();
                return;
            case 11:
                ((PrivacyHolder) this.target).navigator.showPrivacyActivity();
                return;
            case 12:
                PageAnimator pageAnimator = (PageAnimator) this.target;
                pageAnimator.getClass();
                pageAnimator.animate();
                return;
            case 13:
                Context requireContext = ((QuizFragment) this.target).requireContext();
                // Opens the quiz with mode argument 1 and a source tag naming the quiz fragment.
                QuizActivity.launch(requireContext, 1, "Value_Enter_From_Quiz_Fragment");
                return;
            default:
                ((View) ((ViewHolder) this.target).view).setVisibility(View.GONE);
                return;
        }
    }
}
