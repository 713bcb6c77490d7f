/*
 * Runs a four-page onboarding walkthrough. loadData fills mList, the adapter shows that list in a
 * ViewPager, and a TabLayout indicator follows the pager. The Next button, the Skip text and tab
 * or page changes each end in loadLastScreen or loadAboveScreen. On the final page these replace
 * Next, Skip and the indicator with the Get Started button. Get Started records completion in
 * shared preferences and moves on to SplashScreen. loadData must run before the adapter is built,
 * because the adapter keeps the same list object.
 */
package com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.Activities.SplashScreen
import com.dordevo.shiptracker.marinetraffic.shipradar.cruiseshiptracker.R

class IntroActivity : AppCompatActivity() {

    private var screenPager:ViewPager?=null
    var introViewPagerAdapter: OnBoard_Adapter?=null
    var tabIndicator: TabLayout?=null
    var btnAnim: Animation?=null
    var tvSkip: TextView?=null
    var btnGetStarted: Button?=null
    var btnNext: Button?=null
    /**
     * Page index the Next button works from; each click reloads it from the pager first.
     */
    var position = 0
    var mList:ArrayList<OnBoardItem> = ArrayList<OnBoardItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)

        btnNext = findViewById(R.id.btn_next)
        btnGetStarted = findViewById(R.id.btn_get_started)
        tabIndicator = findViewById(R.id.tab_indicator)

        btnAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.button_animation)

        tvSkip = findViewById(R.id.tv_skip)

        // Starts from an empty list so that loadData alone decides the pages.
        mList = ArrayList()

        loadData()


        screenPager = findViewById(R.id.screen_viewpager)
        introViewPagerAdapter = OnBoard_Adapter(this, mList)
        screenPager!!.adapter = introViewPagerAdapter

        // Builds one tab per adapter page, so the adapter has to be attached before this call.
        tabIndicator!!.setupWithViewPager(screenPager)

        // next button click Listner
        btnNext!!.setOnClickListener {
            // Reading currentItem keeps Next in step with swipes and tab taps made since the last
            // click.
            position = screenPager!!.currentItem
            if (position < mList!!.size) {

                position++
                screenPager!!.currentItem = position
            }

            // With four items, a click on page 2 moves to position 3, which equals size - 1, so
            // the last-screen controls appear.
            if (position == mList!!.size - 1) { // when we rech to the last screen


                // show the Get Started button and hide the indicator and the next button
                loadLastScreen()


            } else {

                loadAboveScreen()

            }

        }


        // tablayout add change listener

       tabIndicator!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                // Page changes made by the pager also select tabs, so swiping onto the last page
                // lands here as well.
                if (tab!!.position == mList!!.size - 1) {

                    // A new Animation instance is loaded each time before loadLastScreen attaches
                    // it to the button.
                    btnAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.button_animation)
                    loadLastScreen()

                } else {

                    loadAboveScreen()

                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })


        // Get Started button click listener

        btnGetStarted!!.setOnClickListener {
            // remember that the intro has been seen

            getSharedPreferences("my_preferences", MODE_PRIVATE)
                .edit()
                .putBoolean("onboarding_complete", true)
                .apply()

            // finish() after starting SplashScreen removes the intro from the back stack, so Back
            // does not return to it.
            val mainActivity = Intent(applicationContext, SplashScreen::class.java)
            startActivity(mainActivity)
            finish()
        }


        // skip button click listener

        tvSkip!!.setOnClickListener {
            // ViewPager clamps an index past the end to the last page, size - 1, so this jumps
            // there and the tab listener shows the last-screen controls.
            screenPager!!.currentItem = mList!!.size
        }
    }

    fun loadData(){
        val titles = arrayOf("Marine", "Weather", "Ports", "Ocieans")
        val descriptions = arrayOf("test desc", "test desc", "test desc","test desc")
        val imageIds = intArrayOf(R.drawable.onb1,R.drawable.onb2,R.drawable.onb3,R.drawable.onb4)

        // The loop bound 0..3 must match the length of all three parallel arrays above.
        for (i in 0..3) {
            val item = OnBoardItem()
            item.imageID = imageIds[i]
            item.title = titles[i]
            item.description = descriptions[i]
            mList.add(item)
        }
    }

    private fun loadLastScreen() {

        // setup animation
        btnGetStarted!!.setAnimation(btnAnim)

        // INVISIBLE keeps the hidden controls' layout space, so the Get Started button appears
        // without the rest of the layout shifting.
        btnNext!!.visibility = View.INVISIBLE
        btnGetStarted!!.visibility = View.VISIBLE

        tvSkip!!.visibility = View.INVISIBLE
        tabIndicator!!.visibility = View.INVISIBLE

    }

    private fun loadAboveScreen() {

        btnNext!!.visibility = View.VISIBLE
        // GONE frees the button's space on the earlier pages, unlike the INVISIBLE used on the
        // last page.
        btnGetStarted!!.visibility = View.GONE
        tvSkip!!.visibility = View.VISIBLE
        tabIndicator!!.visibility = View.VISIBLE

    }
}
