/*
 * Supplies the onboarding pages to a ViewPager, with the page count taken from the list it is
 * given. Every page inflates the same onboard_item layout, which holds four slide groups.
 * instantiateItem shows only the group matching the page position, adds the view to the container
 * and returns that view as the page key. isViewFromObject and destroyItem depend on that returned
 * view.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R

class OnBoard_Adapter(private val mContext: Context, items: ArrayList<OnBoardItem>) :
    PagerAdapter() {

    var onBoardItems = ArrayList<OnBoardItem>()

    init {
        // Keeps the caller's list reference rather than a copy, so getCount reflects the
        // activity's list.
        onBoardItems = items
    }

    override fun getCount(): Int {
        return onBoardItems.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(mContext)
        val v = inflater.inflate(R.layout.onboard_item, container, false)
        val item = onBoardItems[position]

        val slide1:ConstraintLayout = v.findViewById(R.id.cons_slide1)
        val slide2:ConstraintLayout = v.findViewById(R.id.cons_slide2)
        val slide3:ConstraintLayout = v.findViewById(R.id.cons_slide3)
        val slide4:ConstraintLayout = v.findViewById(R.id.cons_slide4)

        // Positions 0 to 3 each show their own slide group. Any other position falls back to the
        // first slide, which four items never reach.
        when (position) {
            0 -> {
                slide1.visibility=View.VISIBLE
                slide2.visibility=View.GONE
                slide3.visibility=View.GONE
                slide4.visibility=View.GONE
            }
            1 -> {
                slide1.visibility=View.GONE
                slide2.visibility=View.VISIBLE
                slide3.visibility=View.GONE
                slide4.visibility=View.GONE
            }
            2 -> {
                slide1.visibility=View.GONE
                slide2.visibility=View.GONE
                slide3.visibility=View.VISIBLE
                slide4.visibility=View.GONE
            }
            3 -> {
                slide1.visibility=View.GONE
                slide2.visibility=View.GONE
                slide3.visibility=View.GONE
                slide4.visibility=View.VISIBLE
            }
            else -> {
                slide1.visibility=View.VISIBLE
                slide2.visibility=View.GONE
                slide3.visibility=View.GONE
                slide4.visibility=View.GONE
            }
        }


        container.addView(v)

        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity.
        return v
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the same view that instantiateItem added.
        container.removeView(`object` as RelativeLayout)
    }
}
