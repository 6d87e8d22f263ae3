package com.zenmetix.android.aux_loyalty.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.Transformation
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getColor
import com.zenmetix.android.aux_loyalty.R
import com.zenmetix.android.ext.dp

class LoyaltyProgressView : RelativeLayout {
  var levels: MutableList<Level> = ArrayList()
    set(newLevels) {
      // The backing list is reused, not replaced, so a caller holding the old list reference sees
      // it cleared and refilled.
      if (levels.isNotEmpty()) levels.clear()
      levels.addAll(newLevels)
    }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  init {
    inflate(context, R.layout.auxloyalty_progress_view, this)
  }

  data class Level(
    var position: Float = 0.0f,
    var percentage: Float = 0.0f,
    val value: Int,
    val trueValue: Int,
    val name: String,
    val subText: String = "",
    val isForPaintRewards: Boolean = false
  )

  inner class ProgressBarAnimation(
    private val progressBar: ProgressBar,
    private val from: Int,
    private val to: Int
  ) : Animation() {
    public override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
      super.applyTransformation(interpolatedTime, t)
      // This maps interpolatedTime linearly onto the progress range. With from=0, to=800 and
      // interpolatedTime=0.5, the progress is set to 400.
      progressBar.progress = ((to - from) * interpolatedTime + from).toInt()
    }
  }

  inner class IndicatorAnimation(
    private val indicator: LoyaltyProgressIndicatorView,
    private val from: Float,
    private val to: Float
  ) : Animation() {
    public override fun applyTransformation(
      interpolatedTime: Float,
      transformation: Transformation?
    ) {
      super.applyTransformation(interpolatedTime, transformation)
      // The completed width is interpolated in pixels, not in progress units. The indicator is
      // invalidated so that each frame redraws.
      val progressWidth = from + (to - from) * interpolatedTime
      indicator.setProgressCompletedWidth(progressWidth)
      indicator.invalidate()
    }
  }

  private fun buildProgressLayout(
    rootLoyaltyProgressView: LoyaltyProgressView,
    progressBar: ProgressBar,
    indicatedProgress: Int
  ) {

    val progressBarWidth = progressBar.measuredWidth.toFloat()
    rootLoyaltyProgressView.levels.forEach {

      // Each level's percentage is its value over the last level's value, so the list must be in
      // ascending order, and the last value must be non-zero or every percentage becomes infinite
      // or NaN. Example: values 2500 and 10000 give 25% and 100%.
      it.percentage = (100f * it.value) / (rootLoyaltyProgressView.levels.last().value.toFloat())
      // The position converts the percentage into pixels along the bar. With a 400px bar, 25%
      // lands at 100px. It reads measuredWidth, so this must run after the bar has been measured.
      it.position = (it.percentage * progressBarWidth) / (100f)
    }

    var index = 0
    val progressBarY = progressBar.y

    rootLoyaltyProgressView.levels.forEach {
      val milestoneValue = it
      val lineView = rootLoyaltyProgressView.getViewDivider()
      val milestoneValueIndicator =
        LayoutInflater.from(rootLoyaltyProgressView.context)
          .inflate(R.layout.auxloyalty_progress_milestone_value_view, this, false)
      val milestoneBadge =
        LayoutInflater.from(rootLoyaltyProgressView.context)
          .inflate(R.layout.auxloyalty_progress_milestone_badge_view, this, false)

      lineView.x = milestoneValue.position
      milestoneValueIndicator.x = milestoneValue.position
      milestoneBadge.x = milestoneValue.position

      lineView.y = progressBarY
      milestoneValueIndicator.y = progressBarY
      milestoneBadge.y = progressBarY

      milestoneValueIndicator.requireViewById<AppCompatTextView>(R.id.txt_milestone_value)
        .text = milestoneValue.name
      val levelTrueValue = milestoneValue.trueValue
      when (index) {
        defaultIndex -> {
          if (levelTrueValue != 0) {
            rootLoyaltyProgressView.styleLevelBadge(milestoneBadge, milestoneValue)
          }
        }
        // When there is only one level, index 0 matches defaultIndex first, so that level never
        // gets the "+" suffix or centring.
        rootLoyaltyProgressView.levels.lastIndex -> {
          milestoneValueIndicator.requireViewById<AppCompatTextView>(R.id.txt_milestone_value)
            .text = "${milestoneValue.name}+"
          rootLoyaltyProgressView.styleLevelBadge(milestoneBadge, milestoneValue)
          // These posts run after the views are added and laid out, so width is known when
          // centring shifts each view left by half its width.
          lineView.post { centerViewBadge(lineView) }
          milestoneValueIndicator.post { centerViewBadge(milestoneValueIndicator) }
          milestoneBadge.post { centerViewBadge(milestoneBadge) }
        }
        else -> {
          rootLoyaltyProgressView.styleLevelBadge(milestoneBadge, milestoneValue)
          lineView.post { centerViewBadge(lineView) }
          milestoneValueIndicator.post { centerViewBadge(milestoneValueIndicator) }
          when {
            levelTrueValue < 25000 -> {
              rootLoyaltyProgressView.setViewBadge(milestoneBadge)
            }
            levelTrueValue == 25000 -> {
              // Line the badge up with its divider
              milestoneBadge.post {
                var diff = 0f
                // The nested post reads lineView.x only after the divider's own centring post has
                // run, so the badge snaps onto the divider's final x.
                lineView.post {
                  diff = (milestoneBadge.x - lineView.x)
                  milestoneBadge.x -= diff
                }
              }
            }
            levelTrueValue == 75000 -> {
              // Shift the badge halfway towards the milestone value label
              milestoneBadge.post {
                var diff = 0f
                // This measures the label with unspecified specs so it has a measuredWidth before
                // the comparison runs. Whichever view is wider decides the sign, so the badge
                // moves halfway toward the label.
                milestoneValueIndicator.measure(
                  View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
                )
                milestoneValueIndicator.post {
                  diff = if (milestoneValueIndicator.measuredWidth > milestoneBadge.measuredWidth) {
                    (milestoneValueIndicator.x - milestoneBadge.x) / 2.0f
                  } else {
                    (milestoneBadge.x - milestoneValueIndicator.x) / 2.0f
                  }
                  milestoneBadge.x += diff
                }
              }
            }
          }
        }
      }

      // Every call adds a fresh divider, label and badge for each level. Calling this again
      // through setProgress or setHeight adds another set on top of the existing views.
      rootLoyaltyProgressView.addView(lineView)
      rootLoyaltyProgressView.addView(milestoneValueIndicator)
      rootLoyaltyProgressView.addView(milestoneBadge)
      index += 1
    }
    progressBar.max = rootLoyaltyProgressView.levels.last().value
    progressBar.progress = indicatedProgress
    val progressIndicator =
      requireViewById<LoyaltyProgressIndicatorView>(R.id.indicator)
    val progressPercent =
      progressBar.progress * 100f / rootLoyaltyProgressView.levels.last().value * progressBar.measuredWidth / 100f

    val indicatorAnimation: Animation =
      IndicatorAnimation(progressIndicator, 0f, progressPercent)
    val progressAnimation: Animation =
      ProgressBarAnimation(progressBar, 0, progressBar.progress)
    indicatorAnimation.duration = 1000
    progressAnimation.duration = 1000

    // Passing true makes both child animations share the set's interpolator, so the bar and the
    // indicator advance in step over 1000 ms.
    val animationSet = AnimationSet(true)
    animationSet.addAnimation(indicatorAnimation)
    animationSet.addAnimation(progressAnimation)

    rootLoyaltyProgressView.startAnimation(animationSet)
  }

  private fun getViewDivider(): View {
    val horizontalLine = View(context)
    val params = LayoutParams(1.dp(), 20.dp())
    horizontalLine.layoutParams = params
    horizontalLine.setBackgroundColor(getColor(context, R.color.schemeGrey30))
    return horizontalLine
  }

  private fun setViewBadge(view: View) {
    view.post { centerViewBadge(view) }
  }

  fun styleLevelBadge(view: View, level: Level) {
    view.requireViewById<TextView>(R.id.txt_milestone_badge).also {
      with(it) {
        visibility = VISIBLE
        if (level.isForPaintRewards) {
          background = null
          setPadding(0, 0, 0, 0)
          setTextColor(getColor(context, R.color.warningDark))
          // The span covers the whole subText, not just its first word. An empty subText gives a
          // zero-length span.
          val boldFirstWord = SpannableString(level.subText)
          boldFirstWord.setSpan(
            StyleSpan(Typeface.BOLD),
            0, level.subText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
          )
          text = boldFirstWord
        } else {
          // The badge text and colours are chosen by matching the exact level name string. Any
          // other name gets empty text and the fallback colours.
          text = when (level.name) {
            "$2,500" -> this@LoyaltyProgressView.context.getString(R.string.loyalty_mvp_level_silver)
            "$10,000" -> this@LoyaltyProgressView.context.getString(R.string.loyalty_mvp_level_gold)
            "$25,000" -> this@LoyaltyProgressView.context.getString(R.string.loyalty_mvp_level_platinum)
            "$75,000" -> this@LoyaltyProgressView.context.getString(R.string.loyalty_mvp_level_diamond)
            "$150,000" -> this@LoyaltyProgressView.context.getString(R.string.loyalty_mvp_level_titanium)
            else -> ""
          }
          setTextColor(
            ContextCompat.getColor(
              context,
              when (level.name) {
                "$10,000" -> R.color.common_number_three
                "$25,000" -> R.color.common_number_four
                "$75,000", "$2,500" -> R.color.loyalty_level_text_light
                "$150,000" -> R.color.loyalty_level_titanium
                else -> R.color.loyalty_level_text
              }
            )
          )
          backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
              context,
              when (level.name) {
                "$10,000" -> R.color.common_number_two
                "$25,000" -> R.color.common_number_three
                "$75,000" -> R.color.common_number_four
                "$150,000" -> R.color.warningDark
                "$2,500" -> R.color.loyalty_level_titanium
                else -> R.color.loyalty_level_background
              }
            )
          )
        }
      }
    }
  }

  fun setProgress(progress: Int) {
    val compatProgress: ProgressBar? = this.findViewById(R.id.prog_bar_lopro)
    compatProgress?.let {
      // The post defers the layout until the bar has a measured width, which buildProgressLayout
      // needs to compute positions.
      it.post {
        buildProgressLayout(this, it, progress)
      }
    }
  }

  companion object {
    const val defaultIndex = 0
    private fun centerViewBadge(viewBadge: View) {
      val regularWidth = (viewBadge.width / 2)
      viewBadge.x -= regularWidth
      // This clamps the view at the left edge so the first milestones are not pushed off-screen by
      // centring.
      if (viewBadge.x < 0) {
        viewBadge.x = 0.0f
      }
    }
  }

  fun setHeight(heightDimenRes: Int) {
    this.post {
      // Its own params, of whichever layout holds it (the progress indicator's ConstraintLayout)
      this.layoutParams.apply {
        height = context.resources
          .getDimensionPixelSize(heightDimenRes)
      }

      // This starts from progress 0, so the bar and indicator animate to zero until setProgress is
      // called.
      buildProgressLayout(this, requireViewById(R.id.prog_bar_lopro), 0)
    }
  }
}
