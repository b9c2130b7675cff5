// Stand-in for Create's package order context: a type only.
package com.simibubi.create.content.logistics.stockTicker;

public class PackageOrderWithCrafts {
}
