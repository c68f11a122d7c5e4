/*
 * Collects dialog settings through chained setters and turns them into a support AlertDialog
 * wrapped as a DialogWindow. build() chooses the content and runs the inflation hook on the
 * content view. It then creates the dialog and wires the buttons when the dialog is shown, so the
 * builder's own click handlers replace AlertDialog's automatic dismiss. The show listener, the
 * dismiss listener and the wrapper's dismiss share the builder's cancelled flag and lock on the
 * dialog object.
 */
package com.dravedor.loandebt.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.InputMethods;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.callback.ResultAction;

public class AlertDialogBuilder {
    private String title;
    private int titleRes;
    private String message;

    /**
     * Zero means no layout; any other value is inflated in build() and becomes both the dialog
     * content and the view given to onViewInflated.
     */
    private int layoutRes;
    private ParamAction<View> onViewInflated;

    private int messageRes;

    private Action positiveAction;
    private Action negativeAction;
    private Action neutralAction;

    /**
     * Checked on each tap: a null check or a true result lets the tap through, while false ignores
     * it without disabling the button.
     */
    private ResultAction<Boolean> positiveEnabled;
    private ResultAction<Boolean> negativeEnabled;
    private ResultAction<Boolean> neutralEnabled;

    private CharSequence positiveText;
    private CharSequence negativeText;
    private CharSequence neutralText;

    private Action onShow;
    private Action onDismiss;
    private boolean cancelable=true;
    /**
     * Set only by the wrapper's dismiss and never cleared, so once it is set any later show of
     * this dialog skips button wiring and onShow.
     */
    private boolean cancelled;
    private boolean hideKeyboardOnDismiss =true;

    /**
     * Assigned in build(): the inflated layout, or an empty LinearLayout when there is no layout;
     * it is left unchanged when an adapter is used.
     */
    private View customView;
    private ListAdapter adapter;
    private ParamAction<Integer> onItemClick;

    private View createContentView() {
        // This layout is never added to the dialog, so onViewInflated gets a detached, empty view
        // when only a message is shown.
        return new LinearLayout(AppResources.getAppContext());
    }


    /**
     * Text set here takes precedence over a title resource set with setTitle(int).
     */
    public AlertDialogBuilder setTitle(String title) {
        this.title=title;
        return this;
    }

    public DialogWindow build() {
        Activity a=AppUi.getActivity();
        AlertDialog.Builder alertDialogBuilder=
            new AlertDialog.Builder(a, R.style.alert_dialog);
        // set notify dialog title
        if(this.title != null) {
            alertDialogBuilder.setTitle(title);
        } else if(this.titleRes != 0) {
            alertDialogBuilder.setTitle(titleRes);
        }

        // set notify dialog content
        if(this.adapter != null) {
            DialogInterface.OnClickListener listener=null;
            if(this.onItemClick != null) {
                listener=(dialog,which) -> onItemClick.call(which);
            }
            alertDialogBuilder.setAdapter(adapter,listener);
        } else {
            if(this.layoutRes != 0) {
                this.customView=AppUi.getInflater().inflate(this.layoutRes,null);
                alertDialogBuilder.setView(this.customView);
            } else {
                if(this.messageRes != 0) {
                    alertDialogBuilder.setMessage(this.messageRes);
                } else {
                    alertDialogBuilder.setMessage(this.message);
                }
                this.customView=createContentView();
            }
        }

        // Runs before create() and before show, so the callers can bind views and attach
        // presenters while the dialog does not exist yet.
        if(this.onViewInflated != null) {
            this.onViewInflated.call(this.customView);
        }

        alertDialogBuilder.setCancelable(this.cancelable);
        if(positiveText != null) {
            // The listener is null here because the real click handling is installed in the show
            // listener below.
            alertDialogBuilder.setPositiveButton(this.positiveText,null);
        }
        if(negativeText != null) {
            alertDialogBuilder.setNegativeButton(this.negativeText,null);
        }
        if(neutralText != null) {
            alertDialogBuilder.setNeutralButton(this.neutralText,null);
        }
        // create alert dialog
        final AlertDialog dialog=alertDialogBuilder.create();
        final Button[] allButtons=new Button[3];
        dialog.setOnShowListener(dialogInterface -> {
            // Same lock as the wrapper's dismiss and the dismiss listener, so wiring cannot
            // interleave with a dismissal.
            synchronized(dialog) {
                if(cancelled) {
                    return;
                }
                // AlertDialog's buttons are reachable only once the dialog is shown, which is why
                // the wiring lives in this listener.
                Button buttonPositive=dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                allButtons[0]=buttonPositive;
                if(this.positiveText != null) {
                    buttonPositive.setText(this.positiveText);
                    // Replacing the button's listener bypasses AlertDialog's automatic dismiss. A
                    // positive button set with an action therefore stays open after a tap until
                    // that action closes the dialog; one set with a null action dismisses itself.
                    buttonPositive.setOnClickListener(v -> {
                        if(positiveEnabled == null || positiveEnabled.call()) {
                            if(this.positiveAction == null) {
                                dialog.dismiss();
                            } else {
                                positiveAction.call();
                            }
                        }
                    });
                }
                Button buttonNegative=dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                allButtons[1]=buttonNegative;
                if(this.negativeText != null) {
                    buttonNegative.setText(negativeText);
                    buttonNegative.setOnClickListener(v -> {
                        if(negativeEnabled == null || negativeEnabled.call()) {
                            if(this.negativeAction == null) {
                                dialog.dismiss();
                            } else {
                                negativeAction.call();
                            }
                        }
                    });
                }
                Button buttonNeutral=dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                allButtons[2]=buttonNeutral;
                if(this.neutralText != null) {
                    buttonNeutral.setText(this.neutralText);
                    buttonNeutral.setOnClickListener(v -> {
                        if(neutralEnabled == null || neutralEnabled.call()) {
                            if(this.neutralAction == null) {
                                dialog.dismiss();
                            } else {
                                neutralAction.call();
                            }
                        }
                    });
                }
                if(this.onShow != null) {
                    this.onShow.call();
                }
            }
        });
        // Fires on every dismissal, whether from the wrapper, a default button tap, or the back
        // key when the dialog is cancelable.
        if(this.onDismiss != null) {
            dialog.setOnDismissListener(dialogInterface -> {
                synchronized(dialog) {
                    this.onDismiss.call();
                }
            });
        }
        return new DialogWindow() {
            @Override
            public void setMessage(CharSequence string) {
                dialog.setMessage(string);
            }

            @Override
            public void dismiss() {
                // The flag is set before dismissing, inside the lock, so a show listener still
                // pending sees it and returns early.
                synchronized(dialog) {
                    cancelled=true;
                    if(hideKeyboardOnDismiss) {
                        // The keyboard is hidden while the dialog still has focus, before the
                        // dialog goes away.
                        InputMethods.hideKeyboard(dialog.getCurrentFocus());
                    }
                    dialog.dismiss();
                }
            }

            @Override
            public void show() {
                dialog.show();
            }

            @Override
            public void setTitle(int resId) {
                dialog.setTitle(resId);
            }

            @Override
            public void setTitle(CharSequence title) {
                dialog.setTitle(title);
            }

            @Override
            public void setMessage(int resId) {
                // Resolves the text through AppResources instead of passing the resource id to the
                // dialog.
                dialog.setMessage(AppResources.getString(resId));

            }
        };
    }

    /**
     * The adapter outranks any layout or message. The callback receives the clicked position, and
     * AlertDialog dismisses itself after an item click; a null callback registers no listener.
     */
    public AlertDialogBuilder setAdapter(ListAdapter adapter, ParamAction<Integer> callback) {
        this.adapter=adapter;
        this.onItemClick=callback;
        return this;
    }

    /**
     * With false, the back key and outside touches no longer close the dialog; the buttons and the
     * wrapper's dismiss still do.
     */
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable=cancelable;
        return this;
    }

    public AlertDialogBuilder setLayout(int layout) {
        this.layoutRes=layout;
        return this;
    }

    public AlertDialogBuilder setMessage(int newMessage) {
        this.messageRes=newMessage;
        return this;
    }

    public AlertDialogBuilder setMessage(String newMessage) {
        this.message=newMessage;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, Action callback) {
        this.negativeText=text;
        this.negativeAction=callback;
        this.negativeEnabled=()-> Boolean.TRUE;
        return this;
    }

    /**
     * isEnabled may be null, which counts as always enabled; a false result ignores the tap but
     * leaves the button looking enabled.
     */
    public AlertDialogBuilder setNeutralButton(CharSequence text, Action callback,
                                               ResultAction<Boolean> isEnabled) {
        this.neutralText=text;
        this.neutralAction=callback;
        this.neutralEnabled=isEnabled;
        return this;
    }

    /**
     * Handler that is invoked when the dialog is dismissed.
     */
    public AlertDialogBuilder setOnDismissListener(Action callback) {
        this.onDismiss=callback;
        return this;
    }

    /**
     * Called with the dialog's content view while the dialog is built,
     * so that the listener may initialize it.
     */
    public AlertDialogBuilder setOnViewInflated(ParamAction<View> onViewInflated) {
        this.onViewInflated=onViewInflated;
        return this;
    }

    /**
     * Handler that is invoked when the dialog is shown.
     */
    public AlertDialogBuilder setOnShowListener(Action callback) {
        this.onShow=callback;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textRes, final Action callback) {
        // The text is resolved now, at configuration time, not when build() runs.
        this.positiveText=AppResources.getString(textRes);
        this.positiveAction=callback;
        this.positiveEnabled=()-> Boolean.TRUE;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, Action callback) {
        this.positiveText=text;
        this.positiveAction=callback;
        this.positiveEnabled=()-> Boolean.TRUE;
        return this;
    }

    /**
     * Used only when setTitle(String) has set no title text.
     */
    public AlertDialogBuilder setTitle(int newTitle) {
        this.titleRes=newTitle;
        return this;
    }
}
