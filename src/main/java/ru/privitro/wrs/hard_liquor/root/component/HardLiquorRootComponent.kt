/*
 * Defines the root component's contract: an observable child stack whose entries are Child types,
 * each wrapping the component of one screen.
 */
package ru.privitro.wrs.hard_liquor.root.component

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import ru.privitro.wrs.hard_liquor.selectworkorder.component.SelectOrderComponent

interface HardLiquorRootComponent {

    val childStack: Value<ChildStack<*, Child>>


    /**
     * Child is sealed, so every screen the root can show must be declared here as a subclass.
     */
    sealed class Child {

        class SelectOrderChild(
            val component: SelectOrderComponent
        ) : Child()
    }
}
