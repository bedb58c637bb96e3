/*
 * Mutable Jackson model of an org-structure user, filled from JSON or through setters. Every
 * reference field except roles starts null and stays null when its key is absent. roles starts as
 * an empty list, so a user built in code has no null roles unless something sets them to null.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Пользователь оргструктуры: аккаунт, исполнитель или директор магазина.
 */
public class User extends AModel {

    /**
     * Null until set; callers compare it as an Integer.
     */
    @JsonProperty("id")
    private Integer id;

    @JsonProperty("login")
    private String login;

    @JsonProperty("password")
    private String password;

    @JsonProperty("firstName")
    private String firstName;

    @JsonProperty("lastName")
    private String lastName;

    @JsonProperty("fullName")
    private String fullName;

    /**
     * Starts as an empty list, but a JSON null or setRoles(null) replaces it, so getRoles can
     * still return null.
     */
    @JsonProperty("roles")
    private List<String> roles = new ArrayList<>();

    @JsonProperty("position")
    private String position;

    /**
     * A raw integer code; this class gives its values no meaning.
     */
    @JsonProperty("authType")
    private Integer authType;

    @JsonProperty("email")
    private String email;

    @JsonProperty("level")
    private UserLevel level;

    @JsonProperty("personnelNumber")
    private String personnelNumber;

    @JsonProperty("balanceUnit")
    private String balanceUnit;

    @JsonProperty("businessDirId")
    private Integer businessDirId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller can change this user's roles through
     * it.
     */
    public List<String> getRoles() {
        return roles;
    }

    /**
     * Stores the caller's list itself, so changes made to that list afterwards are seen through
     * getRoles.
     */
    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Integer getAuthType() {
        return authType;
    }

    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public UserLevel getLevel() {
        return level;
    }

    public void setLevel(UserLevel level) {
        this.level = level;
    }

    public String getPersonnelNumber() {
        return personnelNumber;
    }

    public void setPersonnelNumber(String personnelNumber) {
        this.personnelNumber = personnelNumber;
    }

    public String getBalanceUnit() {
        return balanceUnit;
    }

    public void setBalanceUnit(String balanceUnit) {
        this.balanceUnit = balanceUnit;
    }

    public Integer getBusinessDirId() {
        return businessDirId;
    }

    public void setBusinessDirId(Integer businessDirId) {
        this.businessDirId = businessDirId;
    }
}
