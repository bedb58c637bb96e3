package ru.privitro.wrs.locationConfirmation;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "ru.privitro.wrs.locationConfirmation";
  public static final String BUILD_TYPE = "release";
  public static final String YANDEX_MAPKIT_API_KEY = "YOUR_YANDEX_MAPKIT_API_KEY";
  public static final String DGIS_MAPKIT_API_KEY = "YOUR_DGIS_MAPKIT_API_KEY";
}
