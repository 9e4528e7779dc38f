/*
 * Room row that pairs a question with one correct and one incorrect answer, keyed by id.
 */
package LansaVik

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "question_answer")
data class QuestionAnswer(
    @PrimaryKey val id: Int,
    val question: String,
    val answerCorrect: String,
    val answerIncorrect: String
)
