package com.dalsanix.opportunities.network.dto

/** Settings of the rate-me dialog; Config hands out the defaults. */
class RateMeConfig
