/*
 * Reads three string resources and finds the link phrase inside the sentence. It splits the
 * sentence around the first match of that phrase and wraps only the match in an underlined
 * clickable link. The plain body and the linked sentence are laid out in a padded column.
 */
package app.carousel

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * A carousel card's text: the body, then a sentence in which the first occurrence of linkedText
 * is a link that runs onLinkedTextClick.
 */
@Composable
fun LinkedTextView(
    @StringRes text: Int,
    @StringRes linkedTextBody: Int,
    @StringRes linkedText: Int,
    lineHeight: TextUnit,
    color: Color,
    onLinkedTextClick: () -> Unit,
) {
    val body = stringResource(text)
    val sentence = stringResource(linkedTextBody)
    val link = stringResource(linkedText)
    // indexOf gives -1 when the phrase is absent. For example, sentence "Learn more here" and link
    // "here" give start 11.
    val start = sentence.indexOf(link)
    val annotated = buildAnnotatedString {
        // Without a match the sentence is shown plain, and onLinkedTextClick can never run.
        if (start < 0) {
            append(sentence)
        } else {
            append(sentence.substring(0, start))
            withLink(
                LinkAnnotation.Clickable(
                    tag = "link",
                    styles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline)),
                ) { onLinkedTextClick() }
            ) {
                append(link)
            }
            // Appends the text after the match: in the example, substring(15) is empty. Any later
            // occurrence of the phrase stays plain text.
            append(sentence.substring(start + link.length))
        }
    }
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Text(text = body, color = color, lineHeight = lineHeight)
        // This Text shares the body's colour and line height and sits 16dp below the body.
        Text(text = annotated, color = color, lineHeight = lineHeight, modifier = Modifier.padding(top = 16.dp))
    }
}
