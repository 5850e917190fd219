/*
 * Lists an employee's activities, one row per report entry, with the activity name and time and
 * the customer the activity was for. The customer label and name are picked per row: the outlet
 * when it has a name, else the farmer, else neither.
 */
package com.bridaria.making.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.R;
import com.bridaria.model.EmployeeReport;

import java.util.ArrayList;

public class AdapterEmployeeReport extends RecyclerView.Adapter<AdapterEmployeeReport.EmployeeClass> {
    Context context;
    private ArrayList<EmployeeReport> employeeReports;

    public AdapterEmployeeReport(Context context,
                                 ArrayList<EmployeeReport> employeeReports) {
        this.context = context;
        this.employeeReports = employeeReports;

    }

    @Override
    public EmployeeClass onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's, so the row
        // takes its theme from that context.
        View view = LayoutInflater.from(context).inflate(R.layout.list_activity, parent, false);
        return new EmployeeClass(view);
    }

    @Override
    public void onBindViewHolder(EmployeeClass holder, int position) {


        String strActyName = employeeReports.get(position).getFldActivityName();

        String strName = "";
        // The outlet name wins when both are set; an empty string counts as missing, so an entry
        // with outlet "" and a farmer name falls through to "Farmer Name:".
        if (employeeReports.get(position).getFldOutletName() != null && !employeeReports.get(position).getFldOutletName().equals("")) {
            strName = employeeReports.get(position).getFldOutletName();
            holder.tvCustomer.setText("Dealer Name:");
        } else if (employeeReports.get(position).getFldFarmerName() != null && !employeeReports.get(position).getFldFarmerName().equals("")) {
            strName = employeeReports.get(position).getFldFarmerName();
            holder.tvCustomer.setText("Farmer Name:");
        } else {
            // Clearing the label here, and the name below through the empty strName, keeps a
            // recycled row from showing the previous entry's customer.
            holder.tvCustomer.setText("");
        }
        // The time is appended in parentheses; a null time prints as "null", since string
        // concatenation turns null into that text.
        holder.tvActivityName.setText(strActyName + " (" + employeeReports.get(position).getFld_time() + ")");
        holder.tvCustomerName.setText(strName);
    }

    @Override
    public int getItemCount() {
        return employeeReports != null ? employeeReports.size() : 0;
    }

    public class EmployeeClass extends RecyclerView.ViewHolder {
        TextView tvActivityName, tvCustomerName, tvCustomer;
        ImageView ivDownArrow;

        public EmployeeClass(View itemView) {
            super(itemView);
            tvActivityName = (TextView) itemView.findViewById(R.id.tvActivityName);
            tvCustomerName = (TextView) itemView.findViewById(R.id.tvCustomerName);
            tvCustomer = (TextView) itemView.findViewById(R.id.tvCustomer);
        }
    }
}
