/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.solvanex.wellbet.model.account.deposit.online;

public class BankOnline {

}
