/*
 * Empty class whose only content is the androidx data binding BindingBuildInfo marker annotation.
 */
package ru.privitro.wrs.lib;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
