/* The user tapped through the forced-withdraw guide: open the withdraw page. */
package com.garrilix.common.bean.walk

class MoneyWithDrawEvent
