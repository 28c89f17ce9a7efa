/*
 * Presenter for the result screen that only links itself to its view; start has an empty body.
 */
package com.selvovel.u2market.orderseecar.orderseecarresult;

public class OrderSeeCarResultPresenter implements OrderSeeCarResultContract.Presenter {

    private OrderSeeCarResultContract.View view;

    public OrderSeeCarResultPresenter(OrderSeeCarResultContract.View view) {
        this.view = view;
        // Registering with the view inside the constructor means constructing the presenter is all
        // the view needs to do.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }
}
