package com.lemon.dataprovider.reqeuest
