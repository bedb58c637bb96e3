package ru.privitro.wrs.core.legacy.eventbus;

import ru.privitro.wrs.core.util.LoggingManager;

/**
 * Event for signaling that the user must authorize again.
 */
public class ReauthRequired {

  /**
   * Each new instance writes one log line as it is created.
   */
  public ReauthRequired() {
    LoggingManager.INSTANCE.log("ReauthRequired created", false);
  }
}
