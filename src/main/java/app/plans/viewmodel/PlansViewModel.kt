/*
 * Wraps a PlansDataSource in a ViewModel; the class body declares no members.
 */
package app.plans.viewmodel

import androidx.lifecycle.ViewModel
import com.alleria.wallcraft.data.PlansDataSource

class PlansViewModel(private val repository: PlansDataSource): ViewModel() {

}
