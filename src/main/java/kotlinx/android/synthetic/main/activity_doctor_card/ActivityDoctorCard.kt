// Generated-code stand-in: the accessors the kotlin-android-extensions plugin makes for layout
// activity_doctor_card (Activity receiver), written by hand for the views that code uses.
package kotlinx.android.synthetic.main.activity_doctor_card

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jd.dh.R

/**
 * Each accessor looks its view up again by id on every read, with no caching. The !! makes a read
 * throw NullPointerException when the Activity's current content has no view with that id, for
 * example before setContentView.
 */
val Activity.doctor_card_fl: FrameLayout
  get() = findViewById<FrameLayout>(R.id.doctor_card_fl)!!

/**
 * The three groups below are typed LinearLayout. A layout that puts another view class under one
 * of these ids fails with a ClassCastException where the value is used.
 */
val Activity.doctor_card_friend_ll: LinearLayout
  get() = findViewById<LinearLayout>(R.id.doctor_card_friend_ll)!!

val Activity.doctor_card_friend_circle_ll: LinearLayout
  get() = findViewById<LinearLayout>(R.id.doctor_card_friend_circle_ll)!!

val Activity.doctor_card_local_pic_ll: LinearLayout
  get() = findViewById<LinearLayout>(R.id.doctor_card_local_pic_ll)!!

val Activity.doctor_card_group_name_tv: TextView
  get() = findViewById<TextView>(R.id.doctor_card_group_name_tv)!!

val Activity.doctor_card_name_tv: TextView
  get() = findViewById<TextView>(R.id.doctor_card_name_tv)!!

val Activity.doctor_card_profession_tv: TextView
  get() = findViewById<TextView>(R.id.doctor_card_profession_tv)!!

val Activity.doctor_card_department: TextView
  get() = findViewById<TextView>(R.id.doctor_card_department)!!

val Activity.doctor_card_time_tv: TextView
  get() = findViewById<TextView>(R.id.doctor_card_time_tv)!!

val Activity.doctor_card_cancel_tv: TextView
  get() = findViewById<TextView>(R.id.doctor_card_cancel_tv)!!

/**
 * The two image views work like the text views above: each is looked up on every read, and a read
 * throws when the id is absent.
 */
val Activity.doctor_card_code_iv: ImageView
  get() = findViewById<ImageView>(R.id.doctor_card_code_iv)!!

val Activity.doctor_card_avatar_iv: ImageView
  get() = findViewById<ImageView>(R.id.doctor_card_avatar_iv)!!
