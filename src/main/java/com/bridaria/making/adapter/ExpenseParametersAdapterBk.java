/*
 * Shows one editable row per expense in a RecyclerView, with a name, an amount field and an image.
 * Each bind attaches a fresh text watcher that waits 400 ms after the last change, then parses the
 * field on the UI thread and writes the amount back into the list given to the constructor. After
 * that it either calls the listener with the row position or, for expense id "7", opens a remark
 * dialog whose text is saved through SharedPref under "remark". The adapter-wide remarkShown flag
 * is cleared by every click or text change and set when a remark dialog opens, so it is shared by
 * all rows. Tapping the image, once permissions are granted, passes the row position to
 * FragmentExpenseMaster.addMedia.
 */
package com.bridaria.making.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.making.activity.ActHome;
import com.bridaria.making.fragment.FragmentExpenseMaster;
import com.bridaria.model.ExpenseParameters;
import com.bridaria.utils.SharedPref;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ExpenseParametersAdapterBk extends RecyclerView.Adapter<ExpenseParametersAdapterBk.MyViewHolder> {
    Bitmap bitmap = null;
    /**
     * The caller's list is held by reference: committed amounts are written straight into it, and
     * getList hands back this same object.
     */
    private ArrayList<ExpenseParameters> list;
    private Context context;
    /**
     * Called with the row position after an amount settles, except for expense id "7", and also
     * after a field is emptied.
     */
    private OnExpenseClickListener listener;
    SharedPreferences sharedPreferences;
    Dialog popupDialog;
    /**
     * pinRemark holds the text of the last submitted remark and is cleared when the dialog opens
     * or is cancelled; strExpenseAmount is overwritten with the trimmed field text on every
     * change.
     */
    String pinRemark = "", strExpenseAmount;
    /**
     * 0 lets the next settled edit of expense "7" open the remark dialog; 1 blocks that until a
     * click or text change sets it back to 0.
     */
    int remarkShown = 0;

    public interface OnExpenseClickListener {
        public void onClick(int position);
    }

    public ExpenseParametersAdapterBk(Context context, ArrayList<ExpenseParameters> list, OnExpenseClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvExpenseName;
        private EditText etExpenseAmount;
        private ImageView ivImage;
        /**
         * Kept on the holder so the next bind of this holder can detach it before new text is set.
         */
        private TextWatcher amountWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvExpenseName = itemView.findViewById(R.id.tvExpenseName);
            etExpenseAmount = itemView.findViewById(R.id.etExpenseValue);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }

    @Override
    public ExpenseParametersAdapterBk.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_expense_parameters, parent, false);
        return new ExpenseParametersAdapterBk.MyViewHolder(view);
    }

    private boolean isEntered = false;

    String value = "0";

    @Override
    public void onBindViewHolder(final ExpenseParametersAdapterBk.MyViewHolder holder, final int position) {

        // Every listener below captures this bind-time position, not a live adapter position.
        ExpenseParameters expenseParameter = list.get(position);


        // The watcher of an earlier bind goes first, so setting the text here fires none.
        holder.etExpenseAmount.removeTextChangedListener(holder.amountWatcher);
        if (expenseParameter != null) {
            holder.tvExpenseName.setText(expenseParameter.getFldExpName());
            // An amount whose string form is "0.0" shows as blank; any other value shows as
            // String.valueOf gives it, e.g. 12.5 as "12.5".
            holder.etExpenseAmount.setText((String.valueOf(expenseParameter.getAmount())).equals("0.0") ? "" : String.valueOf(expenseParameter.getAmount()));

            boolean hasExpenseName = (expenseParameter.getFldExpName() != null);
            boolean hasExpenseImage = (expenseParameter.getFldImageName() != null &&
                    !(expenseParameter.getFldImageName().isEmpty()));

            // Expense id "2" hides the image view, but only when the expense has a name.
            if (hasExpenseName && expenseParameter.getFldExpId().equals("2")) {
                holder.ivImage.setVisibility(View.GONE);
            }
            // A non-empty image path is decoded from that file into the view; otherwise the
            // add-image drawable is shown.
            if (hasExpenseImage) {
                holder.ivImage.setImageBitmap(BitmapFactory.decodeFile((list.get(position).getFldImageName())));
                popupDialog = new Dialog(context);
                popupDialog.dismiss();
                if (popupDialog != null && popupDialog.isShowing())
                    popupDialog.dismiss();
            } else {
                holder.ivImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_add_image));
            }
            popupDialog = new Dialog(context);
            popupDialog.dismiss();
            if (popupDialog != null && popupDialog.isShowing())
                popupDialog.dismiss();
        }
        value = "0";
        // Media is requested only when permissions are granted. ActHome.FRAGMENT_IMAGE and this row's
        // position are passed along, and the row is redrawn at once.
        holder.ivImage.setOnClickListener((v) -> {
            if (ClassGlobal.checkPermissions(context)) {
                FragmentExpenseMaster.addMedia(ActHome.FRAGMENT_IMAGE, (Activity) context, position);
                notifyItemChanged(position);
                popupDialog = new Dialog(context);
                popupDialog.dismiss();
                value = "1";
                if (popupDialog != null && popupDialog.isShowing())
                    popupDialog.dismiss();
            }

        });


        holder.etExpenseAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remarkShown = 0;
            }
        });


        // Every change restarts the delay, so only a pause in typing commits a value. For example,
        // typing "1", "2" and "5" within 400 ms of each other cancels the first two tasks and
        // commits 125 once.
        holder.amountWatcher = new TextWatcher() {
            // Delay in milliseconds between the last text change and the commit.
            private final long DELAY = 400;
            private Timer timer = new Timer();


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                remarkShown = 0;

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                k = "0";
                remarkShown = 0;
            }


            @Override
            public void afterTextChanged(final Editable s) {
                remarkShown = 0;
                k = "0";
                try {
                    strExpenseAmount = holder.etExpenseAmount.getText().toString().trim();
                    // A cancelled java.util.Timer cannot schedule again, so a new one replaces it;
                    // the cancel also drops the pending task of the earlier change.
                    timer.cancel();
                    timer = new Timer();
                    // Holds this exact timer so the task cancels its own timer, not whichever
                    // timer the field refers to when the task runs.
                    final Timer firedTimer = timer;
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This timer's one task has run; cancelling it ends its
                                        // thread.
                                        firedTimer.cancel();
                                        // An empty text stores 0; any other text is parsed as a
                                        // double.
                                        if (s.toString().length() > 0) {
                                            // The text is read again when the timer fires, so the
                                            // latest content is parsed rather than the text at
                                            // scheduling time.
                                            // Text that is no number, such as "." alone, is
                                            // cleared, which stores 0.
                                            double amount;
                                            try {
                                                amount = Double.parseDouble(holder.etExpenseAmount.getText().toString().trim());
                                            } catch (NumberFormatException e) {
                                                holder.etExpenseAmount.setText("");
                                                return;
                                            }
                                            // The parsed value goes to the captured position, so
                                            // the list entry at that index is updated.
                                            list.get(position).setAmount(amount);


                                            // Expense id "7" asks for a remark instead of
                                            // notifying the listener.
                                            if (list.get(position).getFldExpId().equals("7")) {
                                                Log.e("otherExpenseRemark", String.valueOf(remarkShown));
                                                // remarkShown stays 1 until the next click or text change on a
                                                // field, so one settled edit opens at most one
                                                // remark dialog.
                                                if (remarkShown == 0) {
                                                    remarkShown = 1;
                                                    otherExpenseRemark(position);
                                                }
                                            } else {
                                                listener.onClick(position);
                                            }
                                        } else {
                                            // An emptied field stores 0, which the next bind shows
                                            // as blank, and the total is counted again.
                                            list.get(position).setAmount(0);
                                            listener.onClick(position);
                                        }
                                    }
                                }); //this will run in ui thread

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        holder.etExpenseAmount.addTextChangedListener(holder.amountWatcher);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    public ArrayList<ExpenseParameters> getList() {
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type puts each row in its own recycle pool, so a holder
        // is reused only for the same position.
        return position;
    }

    String k = "0";

    int btnclick = 0;

    /**
     * Builds a title-less dialog with a transparent background from expense_remark and shows it.
     * The method returns right after show(); the remark is only handled later, in the button
     * handlers. Cancel closes the dialog and clears pinRemark.
     */
    public void otherExpenseRemark(int position) {

        pinRemark = "";
        popupDialog = new Dialog(context);//initializing the dialog
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//dialog without a title bar
        popupDialog.setContentView(R.layout.expense_remark);
        // Outside touches and the back key do not close the dialog, so only its buttons do.
        popupDialog.setCanceledOnTouchOutside(false);
        popupDialog.setCancelable(false);
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditText etRemark = popupDialog.findViewById(R.id.etRemark);
        final Button btnSubmitRemark = popupDialog.findViewById(R.id.btnSubmitRemark);
        Button btnCancel = popupDialog.findViewById(R.id.btnCancel);
        popupDialog.show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("btnClick", "btnClick");
                popupDialog.dismiss();
                pinRemark = "";
            }
        });
        btnSubmitRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnclick = 1;

            }
        });
        // Submit closes the dialog, keeps the typed text in pinRemark and stores it under the key
        // "remark".
        btnSubmitRemark.setOnClickListener((v) -> {
            Log.e("ItemIsClick", "Click");
            btnclick = 1;
            popupDialog.cancel();
            pinRemark = etRemark.getText().toString();
            SharedPref.getInstance(context).saveString("remark", (pinRemark));
        });

        if (btnclick == 1) {
            popupDialog.dismiss();
        }


    }


}
