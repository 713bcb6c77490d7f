/*
 * Displays a list of ports in a RecyclerView, one item_port row per portsModel in category, and
 * passes taps to a MyInterface host. onCreateViewHolder inflates a row and ViewHolder looks up its
 * views. onBindViewHolder then fills in the port name, shows or hides the llPro overlay by
 * position, and attaches three click listeners. Each listener hands the host the item and its
 * position.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Strings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R

class portsadapter(
    context: Context,
    var category: ArrayList<portsModel>,
    var myinterface: MyInterface
) : RecyclerView.Adapter<portsadapter.ViewHolder>() {

    /**
     * Looks up the row's views once per inflated row, so rebinding does not search the view tree
     * again; onBindViewHolder dereferences each with !!, so item_port must contain all five ids.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_portNAme: TextView? = itemView.findViewById<TextView>(R.id.tv_portNAme)
        var img_Location: ImageView? = itemView.findViewById<ImageView>(R.id.img_Location)
        var img_weather: ImageView? =itemView.findViewById<ImageView>(R.id.img_weather)
        var cons_item: ConstraintLayout? =itemView.findViewById<ConstraintLayout>(R.id.cons_item)
        var llPro: RelativeLayout? =itemView.findViewById<RelativeLayout>(R.id.llPro)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_port, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val catg = category[position]
        // the first three ports are shown without the pro overlay
        if (position<3){

            // Both branches set visibility because a recycled row keeps its old state: a row last
            // bound at position 5, with the overlay visible, and reused for position 1 would
            // otherwise still show it.
            holder.llPro!!.visibility=View.GONE
        }
        else{
            holder.llPro!!.visibility=View.VISIBLE
        }

        holder.tv_portNAme!!.text = catg.name.toString()
        // Listeners are replaced on every bind, so a recycled row reports the item and position it
        // currently shows.
        holder.img_weather!!.setOnClickListener {
            myinterface.weatherClick(catg, position)
        }
        holder.img_Location!!.setOnClickListener {
            myinterface.locationClick(catg, position)
        }
        holder.cons_item!!.setOnClickListener {
            myinterface.item_click(catg, position)
        }
    }

    override fun getItemCount(): Int {
        return category.size
    }

    interface MyInterface {
        fun item_click(ocian: portsModel, postion: Int)
        fun locationClick(ocian: portsModel, postion: Int)
        fun weatherClick(ocian: portsModel, postion: Int)
    }
}
