/* Stand-in for the Answers start checkout event (not served by any registry here). */
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class StartCheckoutEvent extends AnswersEvent<StartCheckoutEvent> {
    public StartCheckoutEvent putTotalPrice(BigDecimal price) {
        return put("totalPrice", price);
    }

    public StartCheckoutEvent putCurrency(Currency currency) {
        return put("currency", currency);
    }
}
