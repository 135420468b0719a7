/*
 * Stand-in for what the Kotlin Android Extensions plugin generates for layout_add_coin (the plugin
 * does not run under Maven): the layout's three stars as properties of the view that holds them.
 */
package kotlinx.android.synthetic.main.layout_add_coin.view

import android.view.View
import android.widget.ImageView
import com.jaldeto.bigrich.R

val View.iv_start1: ImageView
    get() = findViewById<ImageView>(R.id.iv_start1)!!

val View.iv_start2: ImageView
    get() = findViewById<ImageView>(R.id.iv_start2)!!

val View.iv_start3: ImageView
    get() = findViewById<ImageView>(R.id.iv_start3)!!
