/*
 * Room DAO whose lookup by id returns a list of question rows.
 */
package LansaVik

import androidx.room.Dao

@Dao
interface QuestionAnswerDao {
    fun findById(id: Int): List<QuestionAnswer>
}
