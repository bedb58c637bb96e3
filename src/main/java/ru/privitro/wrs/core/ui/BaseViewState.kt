package ru.privitro.wrs.core.ui

/**
 * Базовый интерфейс для всех ViewState
 */
interface BaseViewState {}
