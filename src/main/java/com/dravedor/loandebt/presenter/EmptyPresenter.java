/*
 * A presenter adding nothing to BasePresenter, declared with the raw type.
 */
package com.dravedor.loandebt.presenter;

public final class EmptyPresenter extends BasePresenter {

}
