package com.selvovel.modules.dependence.interfaces;

public interface ICityViewDao {
}
