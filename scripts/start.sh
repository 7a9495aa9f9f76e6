#!/usr/bin/env bash
# Starts the app in its host (see README, "Start the app"): builds, starts the backend stand-in on
# 127.0.0.1:8765, and runs StartApp under Robolectric with the intent extras given as key=value
# arguments; it prints the texts on the screen and writes target/screenshot.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test-compile
mvn -q exec:java -Dexec.mainClass=backend.Backend -Dexec.args="8765 stubs/backend/data" &
backend=$!
trap 'kill $backend' EXIT
mvn -q surefire:test -Dtest=StartApp -Dextras="$(IFS=';'; echo "$*")"
