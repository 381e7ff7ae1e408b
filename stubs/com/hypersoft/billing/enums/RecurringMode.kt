// Stand-in for the com.hypersoft.billing wrapper: the kind of a pricing phase.
package com.hypersoft.billing.enums

enum class RecurringMode { FREE, DISCOUNTED, ORIGINAL }
