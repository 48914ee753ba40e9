/*
 * States a Resource can carry: success, error or loading.
 */
package com.alroro.app.vo

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
