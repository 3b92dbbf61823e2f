#!/usr/bin/env bash
# Starts the app as a user would: the stand-in servers of stubs/, then the app in its host (Robolectric), which
# launches the launcher activity and leaves a picture of the screen in target/home-screen.png.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" contentserver.ContentServer &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q surefire:test -Dtest=AppHost
echo "picture of the screen: target/home-screen.png"
