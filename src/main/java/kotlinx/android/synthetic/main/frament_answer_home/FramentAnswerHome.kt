/*
 * The view accessor kotlin-android-extensions generated for frament_answer_home's iv_start_up (the
 * plugin is gone since Kotlin 1.8): the start button of the fragment's view.
 */
package kotlinx.android.synthetic.main.frament_answer_home

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.garrilix.answer.R

val Fragment.iv_start_up: ImageView get() = requireView().findViewById(R.id.iv_start_up)
