/*
 * A ViewModel subclass with no state or behaviour of its own.
 */
package app.config

import androidx.lifecycle.ViewModel

class PromptViewModel : ViewModel()
