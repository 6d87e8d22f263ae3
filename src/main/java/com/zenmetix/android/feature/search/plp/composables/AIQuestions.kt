package com.zenmetix.android.feature.search.plp.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration

import com.zenmetix.android.R
import com.zenmetix.android.core.compose.LowesColor
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Shows a question, a button per complete answer pair, and an optional link to request a different
 * question.
 */
@Composable
fun AIQuestionPanel(
  question: String,
  differentQuestionSelected: () -> Unit,
  aiQNAOptionSelected: (String) -> Unit,
  answers: List<Pair<String?, String?>>,
  showDifferentQuestion: Boolean = true,
) {
  Box(
    Modifier
      .background(BPColor.Backgrounds.panel, shape = RectangleShape)
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(
          start = BPSize.medium,
          top = BPSize.large,
          end = BPSize.medium,
          bottom = BPSize.medium,
        ),
    ) {
      QuestionsData(question)
      Spacer(modifier = Modifier.height(BPSize.medium))
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
      ) {
        answers.forEachIndexed { index, item ->
          // Only answers with both a label and a value get a button
          if (item.first != null && item.second != null) {
            // The null check above makes these non-null assertions hold; the first value is the
            // button label and the second is what gets passed to the callback.
            AIQuestionsButton(item.first!!, item.second!!, aiQNAOptionSelected)
          }
          // The spacer follows every entry but the last, even one skipped for a null field, so
          // skipped entries can leave doubled gaps; for 3 answers, 2 spacers are added.
          if (index < answers.size - 1) {
            Spacer(
              modifier = Modifier
                .width(BPSize.medium),
            )
          }
        }
      }
      // When false, the link row and the spacer above it are both left out, so the panel ends
      // right after the answers.
      if (showDifferentQuestion) {
        Spacer(modifier = Modifier.height(BPSize.medium))
        Row(
          modifier = Modifier
            .fillMaxWidth(),
          horizontalArrangement = Arrangement.End,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          val differentQuestionText = stringResource(R.string.txt_ideal_ask_different_question)
          // Only the text is clickable; tapping the chevron icon does nothing.
          Text(modifier = Modifier
            .clickable { differentQuestionSelected() },
            text = differentQuestionText,
            style = MaterialTheme.typography.body2.copy(
              textDecoration = TextDecoration.Underline),
            color = BPColor.Accents.link)
          Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = stringResource(id = R.string.content_desc_btn_ai_qna_reveals_next_qna),
            tint = BPColor.Accents.link,
          )
        }
      }
    }
  }
}

@Composable
fun AIQuestionsButton(
  text: String,
  option: String,
  onOptionSelected: (String) -> Unit,
) {
  // A tap passes this button's option value, not its visible label, to the callback.
  Button(
    onClick = {
      onOptionSelected.invoke(option)
    },
    modifier = Modifier
      .height(BPSize.buttonHeight)
      .defaultMinSize(minWidth = BPSize.buttonMinWidth),
    shape = RoundedCornerShape(BPSize.small),
    colors = ButtonDefaults.buttonColors(
      backgroundColor = LowesColor.buttonBackground,
    ),
  ) {
    Text(text = text, style = BPFont.buttonLabel)
  }
}

/**
 * Draws the speaker icon beside the question text as the panel's heading row.
 */
@Composable
fun QuestionsData(question: String) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Image(
      modifier = Modifier.size(BPSize.large),
      painter = painterResource(id = R.drawable.compose_ic_ai_qna_speaker),
      contentDescription = stringResource(id = R.string.content_desc_search_speaker),
    )
    Spacer(modifier = Modifier.width(BPSize.small))
    Text(text = question, style = BPFont.heading)
  }
}
