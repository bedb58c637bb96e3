/*
 * Exception that carries a string code, a message and an isOk flag, so the same type reports both
 * failures and success. Static factories return instances for fixed codes, most with the empty
 * default message. A static map, filled once at class load, links codes to display text or to
 * strings naming a resource. No constructor passes the message to the superclass, so getMessage()
 * returns null; read the message field or toString instead.
 */
package ru.privitro.wrs.core.net;

import java.util.HashMap;

/**
 * Информация о результате синхронизации. Содержит код и сообщение.
 */
public class NetError1 extends Exception {

  public final static String HEADER_ERROR_CODE = "x-error";
  public final static String HEADER_ERROR_MESSAGE = "x-error-text";

  /**
   * default value of error code. Set in absence of value
   */
  public final static String DEFAULT_ERROR_CODE = "unknown";

  /**
   * default value of error message. Set in absence of value
   */
  public final static String DEFAULT_MESSAGE = "";

  /**
   * This code has no entry in localizedMessages.
   */
  public final static String ERROR_PLANNING_CODE = "planning_summary";
  /**
   * Маппинг строкового кода с идентификатором в файле ресурсов и ошибкой по умолчанию для локализации
   */
  public static final HashMap<String, String> localizedMessages = new HashMap<>();
  public final static String ERROR_DESYNCRONIZATION_CODE = "desyncronization";
  public final static String ERROR_AUTH_ERROR_CODE = "auth_error";
  public final static String ERROR_AUTH_CODE = "auth";
  public final static String ERROR_REAUTH_CODE = "reauth";


  public final static String ERROR_NETWORK_ERROR = "network";
  public final static String ERROR_WRONG_DATA = "wrong_data";
  public final static String ERROR_CHECKLIST_MISSED = "checklist_missed";
  public final static String ERROR_UNKNOWN_ERROR = "unknown_error";

  public final static String OK_CODE = "ok";

  static {
    //fill errors with their predefined messages
    //customized messages
    localizedMessages.put("ECUC4", "Синхронизация невозможна из-за неточного времени на устройстве");
    localizedMessages.put("ECCC1", "Проверка по одному шаблону может проводиться в магазине не чаще раза в день");
    localizedMessages.put("ECUC3", "Нельзя начать проверку ранее запланированной даты");
    localizedMessages.put("EXA3", "Супервизор может авторизоваться только в защищенной сети");
    // From here the values are plain strings spelling R.string references, not resource ids; the
    // four entries above hold literal text instead.
    localizedMessages.put(NetError1.ERROR_DESYNCRONIZATION_CODE, "R.string.error_DESYNCRONIZATION");
    localizedMessages.put(NetError1.ERROR_AUTH_ERROR_CODE, "R.string.error_AUTH_ERROR");
    localizedMessages.put(NetError1.ERROR_AUTH_CODE, "R.string.error_AUTH");
    localizedMessages.put(NetError1.ERROR_REAUTH_CODE, "R.string.error_REAUTH");

    localizedMessages.put(NetError1.ERROR_NETWORK_ERROR, "R.string.error_NETWORK");
    localizedMessages.put(NetError1.ERROR_WRONG_DATA, "R.string.error_WRONG_DATA");
    localizedMessages.put(NetError1.ERROR_CHECKLIST_MISSED, "R.string.error_CHECKLIST_MISSED");
    localizedMessages.put(NetError1.ERROR_UNKNOWN_ERROR, "R.string.error_UNKNOWN");
  }

  /**
   * The only factory that sets isOk true; its message is empty.
   */
  public static NetError1 ok() {
    return new NetError1(OK_CODE, "", true);
  }

  /**
   * Uses code unknown, which differs from ERROR_UNKNOWN_ERROR (unknown_error) and so has no entry
   * in localizedMessages.
   */
  public static NetError1 defaultError() {
    return new NetError1(DEFAULT_ERROR_CODE);
  }

  public static NetError1 errorAuthError() {
    return new NetError1(ERROR_AUTH_ERROR_CODE);
  }

  public static NetError1 errorAuth() {
    return new NetError1(ERROR_AUTH_CODE);
  }

  public static NetError1 errorReauthRequired() {
    return new NetError1(ERROR_REAUTH_CODE);
  }

  public static NetError1 errorDesyncronization() {
    return new NetError1(ERROR_DESYNCRONIZATION_CODE);
  }

  public static NetError1 errorWrongData() {
    return new NetError1(ERROR_WRONG_DATA);
  }

  public static NetError1 errorNetwork() {
    return new NetError1(ERROR_NETWORK_ERROR);
  }

  public final String code;
  public final String message;
  public final boolean isOk;

  /**
   * Constructor of object with only code field
   */
  public NetError1(String code) {
    this(code, DEFAULT_MESSAGE);
  }

  public NetError1(String code, String message) {
    this(code, message, false);
  }

  /**
   * The other constructors chain here with isOk false; only ok() or a direct call passes true.
   */
  public NetError1(String code, String message, boolean isOk) {
    this.code = code;
    this.message = message;
    this.isOk = isOk;
  }

  @Override
  public String toString() {
    // For example, ok() prints "NetError1 OK code ok message " and errorNetwork() prints
    // "NetError1 ERROR code network message ".
    return "NetError1 " + (isOk ? "OK" : "ERROR") + " code " + code + " message " + message;
  }
}
