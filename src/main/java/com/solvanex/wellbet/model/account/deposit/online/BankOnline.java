package com.solvanex.wellbet.model.account.deposit.online;

import java.io.Serializable;

public class BankOnline implements Serializable {
}
